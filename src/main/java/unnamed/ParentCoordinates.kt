/*
 * A mutable holder of a child's bounds, exposed as a ValueProvider.
 */
package unnamed

import androidx.compose.ui.geometry.Rect

/**
 * Where a child sits in its scrolling container: its bounds there, or null once it has left.
 */
class ParentCoordinates(var bounds: Rect?) : ValueProvider {
    /**
     * Returns the current bounds, which may be null.
     */
    override fun get(): Any? = bounds
}
