/*
 * One per-frame callback of a fling animation. The fling's state lives in shared Ref holders that
 * survive between frames.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * A fling's frame callback (kind 2): scrolls by the change, keeps the velocity left, and stops once
 * the scrolling leaves more than half a pixel unused.
 */
class OverscrollFlingFn(
    private val lastValue: Ref.FloatRef,
    private val scope: ScrollScope,
    private val remaining: Ref.FloatRef,
    private val spec: OverscrollSpec,
    private val kind: Int,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(frame: AnimationScope<Float, AnimationVector1D>) {
        // The change since the previous frame; for example, 100 before and 130 now gives 30.
        val delta = frame.value - lastValue.element
        // scrollBy returns how much of the change was actually scrolled.
        val consumed = scope.scrollBy(delta)
        lastValue.element = frame.value
        // The latest velocity is kept so the fling can report what is left when it stops.
        remaining.element = frame.velocity
        // For example, 30 asked and 29.2 scrolled leaves 0.8, which passes 0.5 and cancels the
        // animation.
        if (abs(delta - consumed) > 0.5f) frame.cancelAnimation()
    }
}
