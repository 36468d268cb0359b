package unnamed;

/**
 * Colour constants, packed as Compose packs a colour.
 */
public final class ColorValue {
    /** Read where the compiled code loaded the constants; no value. */
    public static final int INIT_MARKER = 0;

    /** No colour: all 0 in the unspecified colour space (id 16). */
    public static final long UNSPECIFIED = 16L;
}
