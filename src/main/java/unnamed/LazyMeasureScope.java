package unnamed;

/**
 * The measure scope of a lazy layout.
 */
public interface LazyMeasureScope extends MeasureScope {
}
