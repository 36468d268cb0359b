/*
 * resumeWith runs invokeSuspend and stops there if it reports COROUTINE_SUSPENDED. Otherwise it
 * resumes the completion with the result, or with the thrown exception, wrapped in a Result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A suspending lambda compiled to a state machine: invokeSuspend runs it to its next suspension,
 * each resume runs it on, and its result goes to the completion.
 */
abstract class SuspendLambda(val arity: Int, private val completion: Continuation<*>?) : Continuation<Unit> {
    /**
     * The lambda takes its context from the completion, so it needs one.
     */
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(completion: Continuation<*>, value: Any?): Continuation<Unit>

    abstract fun invokeSuspend(result: Any?): Any

    override fun resumeWith(result: Result<Unit>) {
        // The result reaches invokeSuspend boxed, so that ResultUnwrapper can rethrow a failure.
        val outcome = runCatching { invokeSuspend(result) }
        // A suspended step resumes later through another resumeWith, which runs on from the saved
        // state.
        if (outcome.getOrNull() === COROUTINE_SUSPENDED) return
        @Suppress("UNCHECKED_CAST")
        (completion as Continuation<Any?>).resumeWith(outcome)
    }
}
