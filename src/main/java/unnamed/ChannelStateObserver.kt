package unnamed

import kotlinx.coroutines.channels.ProducerScope

class ChannelStateObserver(
    private val flow: ScopedChannelFlow
) {
    /**
     * Each value of the flow is sent straight into the scope, with no filtering.
     */
    suspend operator fun invoke(scope: ProducerScope<Any?>) {
        flow.collectTo(scope)
    }
}
