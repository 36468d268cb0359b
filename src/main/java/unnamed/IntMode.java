/*
 * Compares two int mode values by plain equality.
 */
package unnamed;

/**
 * Equality of modes kept as ints, such as blend modes.
 */
public final class IntMode {
    public static boolean same(int first, int second) {
        return first == second;
    }
}
