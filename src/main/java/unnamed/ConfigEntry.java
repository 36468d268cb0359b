/*
 * Pairs a FlowConfig with its option; both fields are final, so neither reference changes after
 * construction.
 */
package unnamed;

/**
 * One configuration: its defaults and its option.
 */
public final class ConfigEntry {
    public final FlowConfig config;
    public final ConfigOption option;

    public ConfigEntry(FlowConfig config, ConfigOption option) {
        this.config = config;
        this.option = option;
    }
}
