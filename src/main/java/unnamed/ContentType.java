package unnamed;

/**
 * The media type of a ClosableResource (OkHttp's MediaType). The recovered files call none of its
 * members.
 */
public interface ContentType {
}
