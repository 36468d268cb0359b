package unnamed;

/**
 * The media type of a ClosableResource (OkHttp's MediaType). Nothing here calls its members.
 */
public interface ContentType {
}
