/*
 * Immutable holder for a focusable's interaction source. Focusables.focusable() builds one only
 * when enabled is true.
 */
package unnamed.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import unnamed.TransformerElement;

/**
 * Makes its content focusable; focus changes go to the interaction source.
 */
public final class FocusableElement implements TransformerElement {
    public final InteractionSource interactionSource;

    public FocusableElement(InteractionSource interactionSource) {
        this.interactionSource = interactionSource;
    }
}
