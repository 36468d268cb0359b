/*
 * Each drag event is consumed and worked out from the touch position, not the drag amount; the
 * angles and the level are states that the caller passes in.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * The drag handler of a dial like the volume dial that CallbackAdapter draws. The touch's angle
 * around the dial's centre (0 at the top, clockwise) is kept in touchAngle; the dial turns to it
 * within -140..140 degrees, and each new step of 0..steps is kept in level and handed to onLevel.
 */
class ChannelFlowProducer(
    private val scope: PointerInputScope,
    private val steps: Int,
    private val angle: MutableFloatState,
    private val onLevel: (Int) -> Unit,
    private val touchAngle: MutableFloatState,
    private val level: MutableIntState
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        val x = change.position.x - scope.size.width / 2f
        val y = change.position.y - scope.size.height / 2f
        // atan2(x, -y) puts 0 at the top and grows clockwise because screen y grows downward; a
        // touch straight right of the centre gives 90.
        touchAngle.floatValue = Math.toDegrees(atan2(x, -y).toDouble()).toFloat()
        angle.floatValue = touchAngle.floatValue.coerceIn(-140f, 140f)
        // Maps -140..140 onto 0..steps: with steps 10 and angle 0, 140/280 times 10 rounds to 5.
        val step = ((angle.floatValue + 140f) / 280f * steps).roundToInt()
        // onLevel runs only when the step changes, not on every move.
        if (step != level.intValue) {
            level.intValue = step
            onLevel(step)
        }
    }
}
