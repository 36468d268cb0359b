package unnamed;

/**
 * The base of DefaultPlaceholder; the code here uses none of its members.
 */
public abstract class PlaceholderBase {
}
