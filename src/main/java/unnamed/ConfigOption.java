/*
 * DEFAULT_OPTION is the only value.
 */
package unnamed;

/**
 * The options a configuration entry can carry.
 */
public enum ConfigOption {
    DEFAULT_OPTION
}
