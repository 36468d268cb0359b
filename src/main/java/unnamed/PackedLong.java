/*
 * Compares two longs bit for bit.
 */
package unnamed;

/**
 * Equality of values packed in a long, such as colours: the same bits.
 */
public final class PackedLong {
    public static boolean same(long first, long second) {
        return first == second;
    }
}
