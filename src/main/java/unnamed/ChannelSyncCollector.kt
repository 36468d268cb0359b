/*
 * Forwards each value emitted into this collector to the syncer, which syncs it into the
 * producer's channel.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class ChannelSyncCollector(
    val syncer: ChannelSyncer,
    val producer: ProducerScope<Any?>,
) : FlowCollector<Any?> {

    public override suspend fun emit(value: Any?) {
        this.syncer.sync(producer.channel, value)
    }
}
