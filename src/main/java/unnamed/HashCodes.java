/*
 * Folds one field into a running hash code as (hash + field hash) * multiplier; hash 0, int 5 and
 * multiplier 31 give 155.
 */
package unnamed;

/**
 * One step of a generated hashCode: the running value plus the field's hash, times the multiplier.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int addInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int addLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /**
     * Takes hash and multiplier first, unlike the other two methods; true adds 1231 and false adds
     * 1237.
     */
    public static int addBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
