package unnamed;

/**
 * The value half of a NameValuePair. Nothing here calls its members.
 */
public interface PairValue {
}
