/*
 * A FlingBehavior whose fling body is built by OverscrollFlingSuspendLambda.
 */
package unnamed

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A fling that decays with animationSpec as it scrolls, giving back the velocity left unused.
 */
class OverscrollSpec(val animationSpec: DecayAnimationSpec<Float>) : FlingBehavior {
    /**
     * coroutineScope makes the fling wait for any child coroutines before it returns.
     */
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float = coroutineScope {
        suspendCoroutineUninterceptedOrReturn {
            // The lambda is started directly with this coroutine's continuation; its return,
            // either a value or the suspended marker, becomes performFling's. The cast only
            // changes the static type, since generics are erased at runtime.
            @Suppress("UNCHECKED_CAST")
            OverscrollFlingSuspendLambda(initialVelocity, this@OverscrollSpec, this@performFling, null).invoke(this, it as Continuation<Unit>)
        }
    }
}
