/*
 * A fun interface, so a suspending lambda can implement it.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel

/**
 * Passes an update into a producer's channel; ChannelSyncCollector hands it each update it
 * collects.
 */
fun interface ChannelSyncer {
    suspend fun sync(channel: SendChannel<Any?>, value: Any?)
}
