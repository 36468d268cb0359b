package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class ChannelSyncCollector(
    val syncer: ChannelSyncer,
    val channelState: ProducerScope<Any?>,
) : FlowCollector<Any?> {

    public override suspend fun emit(value: Any?) {
        // A null update is passed on to the syncer unchanged.
        this.syncer.sync(channelState.channel, value)
    }
}
