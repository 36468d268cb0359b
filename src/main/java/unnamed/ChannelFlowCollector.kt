package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelFlowCollector(
    private val flow: Flow<Any?>,
    private val collector: suspend FlowCollector<Any?>.(Any?) -> Unit
) {
    suspend operator fun invoke(value: FlowCollector<Any?>) {
        // Each call wraps the value in a new ChannelEmitter before passing it on.
        flow.collect(ChannelEmitter(value, 7, collector))
    }
}
