package unnamed;

/**
 * The root that a style key draws with; keys compare it with its own equals.
 */
public final class StrokeBrush {
}
