/*
 * Compares packed colour models and names them.
 */
package unnamed;

/**
 * A colour model packed in a long: component count high, id low (Rgb, Xyz, Lab 3; Cmyk 4).
 */
public final class ColorModelValue {
    private static final String[] NAMES = {"Rgb", "Xyz", "Lab", "Cmyk"};

    public static boolean isEqual(long first, long second) {
        return first == second;
    }

    public static String describe(long model) {
        int id = (int) model;
        // A model is known only when the low int indexes NAMES and the high half holds the count
        // that id needs: 4 for id 3, and 3 for the rest. Any other long gives Unknown.
        boolean known = id >= 0 && id < NAMES.length && (model >>> 32) == (id == 3 ? 4 : 3);
        return known ? NAMES[id] : "Unknown";
    }
}
