package unnamed;

/**
 * Colour constants, packed as Compose packs a colour.
 */
public final class ColorValue {
    /** No colour: all 0 in the unspecified colour space (id 16). */
    public static final long UNSPECIFIED = 16L;
}
