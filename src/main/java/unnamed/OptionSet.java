/*
 * A mutable int mode, with no other state.
 */
package unnamed;

/**
 * A set of options with a mode.
 */
public final class OptionSet {
    public int mode;
}
