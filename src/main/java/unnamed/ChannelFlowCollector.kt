package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelFlowCollector(
    private val flow: Flow<Any?>,
    private val transform: suspend FlowCollector<Any?>.(Any?) -> Unit
) {
    suspend operator fun invoke(downstream: FlowCollector<Any?>) {
        // Each call wraps the downstream collector in a new ChannelEmitter before passing it on.
        flow.collect(ChannelEmitter(downstream, 7, transform))
    }
}
