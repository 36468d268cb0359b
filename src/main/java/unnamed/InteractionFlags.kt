/*
 * Three mutable booleans describing one InteractionSource's current state; each starts false until
 * updated.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource

/**
 * Whether an interaction source is pressed, hovered or focused now; ChannelLoader keeps these
 * flags up to date from the source's interactions.
 */
class InteractionFlags(val source: InteractionSource) {
    var isPressed = false
    var isHovered = false
    var isFocused = false
}
