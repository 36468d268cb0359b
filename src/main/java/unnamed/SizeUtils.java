/*
 * A packed size keeps the width's float bits in the high 32 bits and the height's in the low 32;
 * each accessor reinterprets its half.
 */
package unnamed;

/**
 * The width and height of a size packed by GeometryUtils.sizeOf.
 */
public final class SizeUtils {
    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >>> 32));
    }

    public static float height(long size) {
        return Float.intBitsToFloat((int) size);
    }
}
