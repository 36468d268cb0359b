/*
 * Appends the value as Java formats a float, such as 2.5 or 1.0E10, then the end character, and
 * returns the whole text.
 */
package unnamed;

/**
 * The last steps of a generated toString.
 */
public final class StringBuilders {
    public static String appendFloatAndClose(StringBuilder builder, float value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
