package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.SharedFlow

class SuspendingStarter(
    private val flow: SharedFlow<Any?>,
    private val state: MutableState<Any?>
) {
    /**
     * The return type is Nothing: collecting a shared flow suspends until it is cancelled.
     */
    suspend operator fun invoke(): Nothing {
        flow.collect(StateAction(3, state))
    }
}
