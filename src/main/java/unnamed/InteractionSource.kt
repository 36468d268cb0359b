package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource

/**
 * The interaction source a clickable and its indication share; Compose's mutable source does the work.
 */
class InteractionSource : MutableInteractionSource by MutableInteractionSource()
