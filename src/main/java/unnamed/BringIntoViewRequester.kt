/*
 * bringIntoView runs BringIntoViewSuspendLambda with the current continuation inside
 * coroutineScope, so it returns only after that lambda, and any coroutines it starts in the scope,
 * have finished.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A scrolling container's bringIntoView: the request waits on the scroller until its bounds show.
 */
class BringIntoViewRequester(val scroller: ContentScroller) {
    suspend fun bringIntoView(request: BringIntoViewRequest, parent: ParentCoordinates) {
        coroutineScope {
            suspendCoroutineUninterceptedOrReturn<Unit> {
                BringIntoViewSuspendLambda(this@BringIntoViewRequester, request, parent, null).invoke(this, it)
            }
        }
    }
}
