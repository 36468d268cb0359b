package unnamed;

/**
 * The base of DefaultPlaceholder; the recovered code shows none of its members.
 */
public abstract class PlaceholderBase {
}
