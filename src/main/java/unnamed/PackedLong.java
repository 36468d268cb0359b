package unnamed;

/**
 * Equality of values packed in a long, such as colours: the same bits.
 */
public final class PackedLong {
    /** Read where the compiled code loaded the constants; no value. */
    public static final int marker = 0;

    public static boolean same(long first, long second) {
        return first == second;
    }
}
