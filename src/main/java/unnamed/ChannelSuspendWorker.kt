package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope

class ChannelSuspendWorker(
    private val tag: Int,
    private val flow: MutableFloatState,
    private val collector: (Int) -> Unit,
    private val sharedFlow: MutableFloatState,
    private val stateFlow: MutableIntState
) {
    /**
     * Each call builds a new producer bound to the given scope, so no producer state carries over
     * between runs.
     */
    suspend fun run(scope: PointerInputScope) {
        val producer = ChannelFlowProducer(scope, tag, flow, collector, sharedFlow, stateFlow)
        // Drags are detected with the default start, end and cancel handlers; only moves reach
        // the producer.
        scope.detectDragGestures(onDrag = producer)
    }
}
