/*
 * Suspends until a rectangle from a bring-into-view request is visible in a scroller's viewport,
 * or returns at once when there is nothing to show. On first run it asks a BringIntoViewParent for
 * the rectangle. If one exists and is not fully visible, it parks a cancellable continuation in
 * the scroller's request queue, places that entry among the queued ones by how their rectangles
 * nest, and starts the scroller's animation if it is idle. The coroutine resumes through that
 * continuation, so invokeSuspend is entered twice, keyed by label.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import java.util.concurrent.CancellationException

class BringIntoViewSuspendLambda(
    private val requester: BringIntoViewRequester,
    private val request: BringIntoViewRequest,
    parent: ValueProvider,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label = 0
    /**
     * The given parent must be a ParentCoordinates; any other ValueProvider makes this cast throw
     * during construction.
     */
    private val parent: ParentCoordinates = parent as ParentCoordinates

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Unit> {
        return BringIntoViewSuspendLambda(requester, request, parent, completion)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any {
        return (create(completion, scope) as BringIntoViewSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any {
        // Label 0 is the first entry. Label 1 is the resume after suspending, which only rethrows
        // a failure and finishes with Unit.
        val currentLabel = this.label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUnwrapper.throwOnFailure(result)
        } else {
            ResultUnwrapper.throwOnFailure(result)
            val scroller = requester.scroller
            val rectProvider = BringIntoViewParent(requester, request, parent)
            // The label moves to 1 before the continuation can be registered, so a later resume
            // takes the resume branch.
            this.label = 1
            val rect = rectProvider.provide()
            var outcome: Any?
            if (rect != null && !scroller.isFullyVisible(rect, scroller.viewportSize)) {
                val continuation = CancellableContinuation(1, this.intercepted())
                continuation.initCancellability()
                val entry = RequestEntry(rectProvider, continuation)
                val queue = scroller.requestQueue
                // The rectangle is read again; if it is gone by now, the continuation is resumed
                // at once and nothing is queued.
                val currentRect = rectProvider.provide()
                if (currentRect == null) {
                    continuation.resume(Unit)
                } else {
                    continuation.invokeOnCancellation(ScrollHandle(queue, 14, entry))
                    val requests = queue.requests
                    var index = IntProgression.fromClosedRange(0, requests.size - 1, 1).last
                    // Walks the queued requests from the newest one to find where the new request fits
                    run insert@{
                        if (index >= 0) {
                            while (true) {
                                // Worked example with the new rectangle (0,0,10,10): a queued
                                // (0,0,100,100) intersects to the new one, so the entry goes right
                                // after it. A queued (2,2,5,5) intersects to itself, and the walk
                                // continues. A partial overlap such as (5,5,20,20) intersects to
                                // (5,5,10,10), which equals neither, so the entry at that index is
                                // cancelled with the shared exception. Queued entries without a
                                // rectangle are passed over.
                                val otherRect = (requests.content[index] as RequestEntry).rectProvider.provide()
                                if (otherRect != null) {
                                    val intersection = currentRect.intersect(otherRect)
                                    if (intersection == currentRect) {
                                        requests.add(index + 1, entry)
                                        return@insert
                                    }
                                    if (intersection != otherRect) {
                                        val cancellationException =
                                            CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                        var cancelIndex = requests.size - 1
                                        if (index <= cancelIndex) {
                                            while (true) {
                                                (requests.content[index] as RequestEntry).continuation.cancel(
                                                    cancellationException
                                                )
                                                if (cancelIndex == index) {
                                                    break
                                                }
                                                cancelIndex--
                                            }
                                        }
                                    }
                                }
                                if (index == 0) {
                                    break
                                }
                                index--
                            }
                        }
                        // Reached when no queued rectangle contains the new one, so the entry goes
                        // to the front of the queue.
                        requests.add(0, entry)
                    }
                    if (!scroller.isAnimating) {
                        scroller.startAnimation()
                    }
                }
                // Any result other than COROUTINE_SUSPENDED means the continuation has already
                // finished, and this is reported as Unit.
                outcome = continuation.getResult()
                if (outcome !== COROUTINE_SUSPENDED) {
                    outcome = Unit
                }
            } else {
                outcome = Unit
            }
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
