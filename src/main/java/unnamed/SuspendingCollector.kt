package unnamed

class SuspendingCollector(
    private val session: SessionScope,
    private val config: ConfigHolder,
    private val repository: RepositoryHolder,
    private val streamSource: StreamSourceHolder,
    private val listener: ListenerHolder
) {
    suspend fun collect() {
        try {
            val source = channelSource {
                config()
            }
            source.collect(SuspendLoopState(session, repository, streamSource, listener, 1))
        } finally {
            ResourceReleaser.release(session)
        }
    }
}
