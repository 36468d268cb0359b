/*
 * Agrees with Float.equals, so it gives dp floats a consistent equality.
 */
package unnamed;

/**
 * Equality of dp values: Float.compare's, so NaN equals NaN and 0.0 differs from -0.0.
 */
public final class Dimension {
    public static boolean same(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
