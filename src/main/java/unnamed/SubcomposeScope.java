package unnamed;

/**
 * The measure scope of a subcomposing layout, handed in by the layout.
 */
public interface SubcomposeScope extends MeasureScope {
}
