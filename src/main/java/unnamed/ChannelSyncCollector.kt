package unnamed

class ChannelSyncCollector(
    val syncer: ChannelSyncer,
    val channelState: ChannelSyncState,
) : SuspendFunction {

    public override suspend fun collect(value: ChannelUpdate?) {
        // A null update is passed on to the syncer unchanged.
        this.syncer.sync(channelState.channel, value)
    }
}
