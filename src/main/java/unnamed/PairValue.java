package unnamed;

/**
 * The value half of a NameValuePair. The recovered files call none of its members.
 */
public interface PairValue {
}
