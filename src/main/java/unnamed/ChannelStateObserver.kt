package unnamed

import kotlinx.coroutines.channels.ProducerScope

class ChannelStateObserver(
    private val repository: ScopedChannelFlow
) {
    /**
     * Each value is passed straight to the repository, with no filtering.
     */
    suspend operator fun invoke(value: ProducerScope<Any?>) {
        repository.collectTo(value)
    }
}
