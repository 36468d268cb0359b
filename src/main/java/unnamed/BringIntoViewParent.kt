/*
 * Each provide reads the child's rect afresh; request bounds are shifted by its top-left, and
 * without bounds the whole child rect is returned.
 */
package unnamed

import androidx.compose.ui.geometry.Rect

/**
 * The bounds a request asks to show, in the container's coordinates; null once the child is gone.
 */
class BringIntoViewParent(
    requester: BringIntoViewRequester,
    private val request: BringIntoViewRequest,
    private val parent: ParentCoordinates,
) {
    fun provide(): Rect? {
        val child = parent.get() as Rect? ?: return null
        return request.bounds?.translate(child.topLeft) ?: child
    }
}
