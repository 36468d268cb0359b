package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
class ChannelCollector(
    private val collector: FlowCollector<Any?>,
    private val source: ChannelFlow<Any?>
) {
    /**
     * The flow is built per call from the given scope and is never cached.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val flow = source.produceImpl(scope)
        collector.emitAll(flow)
    }
}
