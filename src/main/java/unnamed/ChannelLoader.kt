package unnamed

class ChannelLoader(
    private val repository: Fk
) {
    suspend operator fun invoke(value: vj) {
        // Three new holders are made per call, so calls share no state.
        val counter = NS()
        val trackedOld = NS()
        val pauseDeferred = NS()
        repository.sourceHolder.flow().c(SuspendLoopState(counter, trackedOld, pauseDeferred, repository, 2))
    }
}
