package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor

/**
 * The continuation a suspension resumes through, wrapped by the context's dispatcher if any.
 */
object IntrinsicsJvm {
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> =
        continuation.context[ContinuationInterceptor]?.interceptContinuation(continuation) ?: continuation
}
