/*
 * Runs a decay animation that starts at 0 with the given velocity and feeds it to an
 * OverscrollFlingFn inside a ScrollScope, returning a Float velocity. The velocity lives in a
 * shared Ref.FloatRef that OverscrollFlingFn also receives, and the value it holds when the run
 * ends is returned. The ref and the animation state are saved into fields before the possible
 * suspension, so the resumed call under label 1 can read them back.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.gestures.ScrollScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException

/**
 * Runs a fling from initialVelocity and returns the velocity left over, as a Float.
 */
class OverscrollFlingSuspendLambda(
    private val initialVelocity: Float,
    private val spec: OverscrollSpec,
    private val scope: ScrollScope,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Copies of locals kept across the suspension; they are assigned only on the path that starts
     * an animation.
     */
    private lateinit var remaining: Ref.FloatRef
    private lateinit var state: AnimationState<Float, AnimationVector1D>
    private var label = 0


    override fun create(completion: Continuation<*>, value: Any?): Continuation<Unit> {
        return OverscrollFlingSuspendLambda(initialVelocity, spec, scope, completion)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any {
        return (create(completion, scope) as OverscrollFlingSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any {
        val remaining: Ref.FloatRef
        val state: AnimationState<Float, AnimationVector1D>
        when (label) {
            0 -> {
                ResultUnwrapper.throwOnFailure(result)
                val velocity = initialVelocity
                // Speeds of 1 or less are returned unchanged with no animation: 0.5f returns 0.5f,
                // while -3f starts a fling. A NaN velocity also fails this test and is returned as
                // is.
                if (!(Math.abs(velocity) > 1.0f)) {
                    return velocity
                }
                remaining = Ref.FloatRef()
                remaining.element = velocity
                // A second ref handed to OverscrollFlingFn along with remaining.
                val lastValue = Ref.FloatRef()
                val converter = Float.VectorConverter
                state = AnimationState(
                    converter,
                    0.0f,
                    AnimationVector1D(velocity),
                    Long.MIN_VALUE,
                    Long.MIN_VALUE,
                    false
                )
                try {
                    val animationSpec = spec.animationSpec
                    val overscrollFlingFn = OverscrollFlingFn(lastValue, scope, remaining, spec, 2)
                    this.remaining = remaining
                    this.state = state
                    // Set before the run so that a resume enters branch 1.
                    this.label = 1
                    val animation = DecayAnimation(
                        animationSpec,
                        converter,
                        state.value,
                        state.velocityVector
                    )
                    // A CancellationException thrown here or on resume is swallowed, and the
                    // velocity is then read from the state after the when block.
                    val outcome = OverscrollRunner.run(
                        state,
                        animation,
                        Long.MIN_VALUE,
                        overscrollFlingFn,
                        this
                    )
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return remaining.element
                } catch (e: CancellationException) {
                }
            }

            1 -> {
                state = this.state
                remaining = this.remaining
                try {
                    ResultUnwrapper.throwOnFailure(result)
                    return remaining.element
                } catch (e: CancellationException) {
                }
            }

            else -> {
                throw IllegalStateException(
                    "call to 'resume' before 'invoke' with coroutine"
                )
            }
        }

        // When cancelled, the remaining value is the animation's current velocity
        remaining.element = state.typeConverter.convertFromVector.invoke(state.velocityVector)
        return remaining.element
    }
}
