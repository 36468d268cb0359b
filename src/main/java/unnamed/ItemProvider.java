package unnamed;

/**
 * The items of a lazy layout, as its measure scope keeps them.
 */
public interface ItemProvider {
}
