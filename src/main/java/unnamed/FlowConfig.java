/*
 * Two DefaultFactory constants, DEFAULT and DEFAULT_FLOW, with no extra state.
 */
package unnamed;

/**
 * The shared defaults that the composition locals and configuration entries start from.
 */
public enum FlowConfig implements DefaultFactory {
    DEFAULT,
    DEFAULT_FLOW
}
