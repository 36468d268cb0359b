/*
 * Unpacks an offset stored in one long as two floats.
 */
package unnamed;

/**
 * The x and y of an offset, packed as a size is.
 */
public final class OffsetUtils {
    public static float x(long offset) {
        // The high 32 bits hold x; for example, an x of 1f is stored as the bits 0x3F800000 in the
        // upper half.
        return Float.intBitsToFloat((int) (offset >>> 32));
    }

    public static float y(long offset) {
        // The cast keeps only the low 32 bits, which hold y.
        return Float.intBitsToFloat((int) offset);
    }
}
