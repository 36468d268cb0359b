/*
 * Packs two floats into one long with the first in the high half, and computes the centre of an
 * area.
 */
package unnamed;

/**
 * Two floats packed in a long as Compose packs sizes and offsets: the first in the high 32 bits.
 */
public final class GeometryUtils {
    public static long sizeOf(float width, float height) {
        // The mask stops a negative height's sign bit from spreading into the width half.
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    /** The offset of the middle of an area of the given size. */
    public static long centerOf(long size) {
        // Halves both dimensions, so a size of 100 by 50 gives the offset 50, 25.
        return sizeOf(SizeUtils.width(size) / 2.0F, SizeUtils.height(size) / 2.0F);
    }
}
