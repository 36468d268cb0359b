package unnamed.foundation;

import unnamed.InteractionSource;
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
