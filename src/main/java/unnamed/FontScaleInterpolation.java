/*
 * Maps a value through two parallel lookup tables for font scaling, working on its magnitude and
 * restoring its sign at the end.
 */
package unnamed;

import java.util.Arrays;

/**
 * The font scale converter's table lookup.
 */
public final class FontScaleInterpolation {
    /**
     * The target for value in the ascending source table: linear between entries, from 0 below the
     * first, by the last pair's ratio past the end, with value's sign.
     */
    public static float lookupAndInterpolate(float value, float[] sourceValues, float[] targetValues) {
        float magnitude = Math.abs(value);
        float sign = Math.signum(value);
        // The source table must be ascending for the binary search; an exact hit returns the
        // matching target, with the sign applied.
        int index = Arrays.binarySearch(sourceValues, magnitude);
        if (index >= 0) {
            return sign * targetValues[index];
        }
        // A miss encodes the insertion point p as -(p + 1), so lower is p - 1, the entry just
        // below. With sources {8, 10} and targets {16, 20}, the value 9 gives p 1, lower 0 and 16
        // + 4 * 0.5 = 18.
        int lower = -(index + 1) - 1;
        int last = sourceValues.length - 1;
        // Past the last entry, the last ratio scales the signed value, so 12 gives 12 * (20 / 10)
        // = 24; a zero last source yields 0 instead of a division.
        if (lower >= last) {
            return sourceValues[last] == 0.0F ? 0.0F : value * (targetValues[last] / sourceValues[last]);
        }
        // Below the first entry the line starts at (0, 0), so 4 gives 16 * 4 / 8 = 8.
        float startX = lower < 0 ? 0.0F : sourceValues[lower];
        float startY = lower < 0 ? 0.0F : targetValues[lower];
        float fraction = (magnitude - startX) / (sourceValues[lower + 1] - startX);
        return sign * (startY + (targetValues[lower + 1] - startY) * fraction);
    }
}
