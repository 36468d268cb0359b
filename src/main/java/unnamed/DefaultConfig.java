/*
 * Holds one shared ConfigEntry built from the default flow and the default option.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final ConfigEntry DEFAULT_CONFIG = new ConfigEntry(FlowConfig.DEFAULT_FLOW, ConfigOption.DEFAULT_OPTION);
}
