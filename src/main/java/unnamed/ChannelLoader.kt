package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ChannelLoader(
    private val repository: InteractionFlags
) {
    suspend operator fun invoke(value: CoroutineScope) {
        // Three new holders are made per call, so calls share no state.
        val counter = Ref.IntRef()
        val trackedOld = Ref.IntRef()
        val pauseDeferred = Ref.IntRef()
        repository.sourceHolder.interactions.collect(SuspendLoopState(counter, trackedOld, pauseDeferred, repository, 2))
    }
}
