/*
 * Holds only the interaction source that vertical scrolling reads from a scroll position's state.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;

/**
 * A scroll position's state as vertical scrolling reads it.
 */
public final class ScrollState {
    /**
     * Made once per state, so every reader of the same state shares one source.
     */
    public final InteractionSource interactionSource = InteractionSourceKt.MutableInteractionSource();
}
