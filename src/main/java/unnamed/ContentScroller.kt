/*
 * Base for a scroller: it holds the viewport size and the queue of waiting requests, and
 * subclasses start the animation and set isAnimating.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

/**
 * The scrolling container that bringIntoView requests wait on; its animation resumes each request
 * once its bounds show.
 */
abstract class ContentScroller(val viewportSize: Size) {
    val requestQueue = RequestQueue()

    var isAnimating = false
        protected set

    fun isFullyVisible(rect: Rect, viewportSize: Size): Boolean =
        rect.left >= 0f && rect.top >= 0f && rect.right <= viewportSize.width && rect.bottom <= viewportSize.height

    abstract fun startAnimation()
}
