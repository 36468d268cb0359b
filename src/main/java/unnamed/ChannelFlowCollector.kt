package unnamed

class ChannelFlowCollector(
    private val flow: Gn,
    private val collector: VW
) {
    suspend operator fun invoke(value: SW) {
        // Each call wraps the value in a new ChannelEmitter before passing it on.
        flow.i(ChannelEmitter(value, 7, collector))
    }
}
