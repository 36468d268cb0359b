package unnamed

class ChannelSuspendWorker(
    private val tag: Int,
    private val flow: FlowHolder,
    private val collector: ChannelListener,
    private val sharedFlow: SharedFlowHolder,
    private val stateFlow: StateFlowHolder
) {
    /**
     * Each call builds a new producer bound to the given scope, so no producer state carries over
     * between runs.
     */
    suspend fun run(scope: CoroutineScopeHolder) {
        val producer = ChannelFlowProducer(scope, tag, flow, collector, sharedFlow, stateFlow)
        runDetection(
            scope,
            DetectionBlock(
                EmptyCallback.LEADING,
                null,
                CapturingLambda(5, SharedDefaults.INSTANCE),
                producer,
                EmptyCallback.TRAILING,
                WrappedCallback(EmptyCallback.WRAPPED, 0),
                null
            )
        )
    }
}
