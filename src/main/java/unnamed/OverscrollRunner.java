/*
 * A static bridge to Compose's suspend animate call.
 */
package unnamed;

import androidx.compose.animation.core.Animation;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.SuspendAnimationKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Compose's animate, internal to Kotlin callers but public on the JVM.
 */
public final class OverscrollRunner {
    public static Object run(AnimationState state, Animation animation, long startTimeNanos, Function1 block, Continuation continuation) {
        // Returns either the call's result or the coroutine suspended marker, which the caller
        // must pass up.
        return SuspendAnimationKt.animate(state, animation, startTimeNanos, block, continuation);
    }
}
