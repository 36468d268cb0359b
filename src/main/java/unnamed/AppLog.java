/*
 * Stateless helpers for text, logging, hashing and canvas restore; the private constructor allows
 * no instances.
 */
package unnamed;

import android.util.Log;

/**
 * The string building and logging steps that the compiled code shares: text finished from a
 * builder, a number behind a prefix, an error message logged under a tag, and one hashCode step.
 */
public final class AppLog {
    private AppLog() {
    }

    /** Appends the last value and the closing text, and returns the whole text. */
    public static String build(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String build(StringBuilder builder, Object value, String end) {
        // String.valueOf turns a null value into the text null instead of failing.
        return build(builder, String.valueOf(value), end);
    }

    public static String prefixed(long value, String prefix) {
        // For example, 42 with the prefix id= gives id=42.
        return prefix + value;
    }

    public static void logError(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }

    public static int hashFloat(float value, int hash, int multiplier) {
        // A running-hash step: hash 0 and multiplier 31 give Float.hashCode(value) times 31, for
        // the next field to add to.
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** Ends a transformed drawing block: the canvas comes back, and the size that was saved. */
    public static void restoreCanvas(ContextHolder context, long size) {
        // Must follow a matching save on that canvas, since restore undoes only the latest one.
        context.getCanvas().restore();
        context.setSize(size);
    }
}
