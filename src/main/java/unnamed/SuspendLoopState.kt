/*
 * emit branches on kind: kind 1 forwards each value to the collector held in fourth. Any other
 * kind treats first, second and third as counters and fourth as the flags to update.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collectors of two loops, told apart by kind. Kind 1 (SuspendingCollector) hands
 * each value of the observed state on to its listener, the fourth value. Kind 2 (ChannelLoader)
 * counts an interaction source's open presses, hovers and focuses in the three counters, as
 * Compose's debug indication does, and sets the flags for those still open.
 */
class SuspendLoopState(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kind 1 returns straight after forwarding and never touches the counters.
        if (kind == 1) return (fourth as FlowCollector<Any?>).emit(value)
        val presses = first as Ref.IntRef
        val hovers = second as Ref.IntRef
        val focuses = third as Ref.IntRef
        // Each start interaction adds one and its matching end takes one away, so a counter holds
        // the number still open. Other values change no counter, but the flags are still
        // refreshed.
        when (value) {
            is PressInteraction.Press -> presses.element++
            is PressInteraction.Release, is PressInteraction.Cancel -> presses.element--
            is HoverInteraction.Enter -> hovers.element++
            is HoverInteraction.Exit -> hovers.element--
            is FocusInteraction.Focus -> focuses.element++
            is FocusInteraction.Unfocus -> focuses.element--
        }
        // The flags are worked out again from the counts, not toggled: after Press, Press, Release
        // the press count is 1 and isPressed stays true.
        val flags = fourth as InteractionFlags
        flags.isPressed = presses.element > 0
        flags.isHovered = hovers.element > 0
        flags.isFocused = focuses.element > 0
    }
}
