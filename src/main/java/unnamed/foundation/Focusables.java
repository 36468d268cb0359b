/*
 * focusable() always appends exactly one link with then(): a FocusableElement when enabled, or the
 * EmptyTransformer singleton otherwise. Callers chain the same way in both cases.
 */
package unnamed.foundation;

import unnamed.EmptyTransformer;
import androidx.compose.foundation.interaction.InteractionSource;
import unnamed.Transformer;

public abstract class Focusables {
    static {
        new FocusableInNonTouchModeElement();
    }

    /**
     * When disabled, EmptyTransformer goes in place of a FocusableElement, and interactionSource
     * is not used.
     */
    public static final Transformer focusable(Transformer transformer, boolean enabled, InteractionSource interactionSource) {
        return transformer.then(enabled ? new FocusableElement(interactionSource) : EmptyTransformer.INSTANCE);
    }
}
