package unnamed;

/**
 * What a layout call gives back: the measured size and how the children are placed.
 */
public interface LayoutResult {
}
