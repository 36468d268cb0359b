/*
 * Immutable holder for a clickable's settings, all set once in the constructor.
 * BackgroundAndClickable and ClickableIndicationLambda build it. Indication is non-null only when
 * clickable() was given an IndicationNodeFactory; any other indication is chained as its own
 * element ahead of this one.
 */
package unnamed.foundation;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.ui.semantics.Role;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.interaction.InteractionSource;
import unnamed.TransformerElement;

/**
 * A clickable, with the source and node indication that show its presses.
 */
public final class ClickableElement implements TransformerElement {
    public final InteractionSource interactionSource;
    public final IndicationNodeFactory indication;
    public final boolean enabled;
    public final String label;
    public final Role role;
    public final Function0 onClick;

    public ClickableElement(InteractionSource interactionSource, IndicationNodeFactory indication, boolean enabled, String label, Role role, Function0 onClick) {
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
    }
}
