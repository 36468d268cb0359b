/*
 * Pairs an id with a display name. toString returns the name, or the text "null" when the name is
 * null.
 */
package unnamed;

/** One picker entry from the regions API: first is the id, second the name shown. */
public final class FormField {
    public final Object first;
    public final Object second;

    public FormField(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return String.valueOf(second);
    }
}
