/*
 * Holds one shared flow factory built from the default flow configuration.
 */
package unnamed;

public abstract class DispatcherHolder {
    public static final WrappingFlowFactory DEFAULT_DISPATCHER = new WrappingFlowFactory(FlowConfig.DEFAULT);
}
