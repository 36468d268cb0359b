/*
 * Provides a shared OptionSet whose mode is set to -1 when the class loads.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final OptionSet DEFAULT_OPTIONS;

    static {
        OptionSet options = new OptionSet();
        options.mode = -1;
        DEFAULT_OPTIONS = options;
    }
}
