package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope

class ChannelSuspendWorker(
    private val steps: Int,
    private val angle: MutableFloatState,
    private val onLevel: (Int) -> Unit,
    private val touchAngle: MutableFloatState,
    private val level: MutableIntState
) {
    /**
     * Each call builds a new producer bound to the given scope, so no producer state carries over
     * between runs.
     */
    suspend fun run(scope: PointerInputScope) {
        val producer = ChannelFlowProducer(scope, steps, angle, onLevel, touchAngle, level)
        // Drags are detected with the default start, end and cancel handlers; only moves reach
        // the producer.
        scope.detectDragGestures(onDrag = producer)
    }
}
