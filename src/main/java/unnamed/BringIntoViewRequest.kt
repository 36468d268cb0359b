package unnamed

import androidx.compose.ui.geometry.Rect

/**
 * The part of a child to show, in its own coordinates; null for the whole child.
 */
class BringIntoViewRequest(val bounds: Rect?)
