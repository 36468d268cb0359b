/*
 * Immutable pair of interaction source and indication, set in the constructor.
 * Indications.indication() builds it only for an IndicationNodeFactory, so on that path the
 * indication field holds a factory.
 */
package unnamed.foundation;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.InteractionSource;
import unnamed.TransformerElement;

/**
 * Shows an indication for the interactions of a source.
 */
public final class IndicationModifierElement implements TransformerElement {
    public final InteractionSource interactionSource;
    public final Indication indication;

    public IndicationModifierElement(InteractionSource interactionSource, Indication indication) {
        this.interactionSource = interactionSource;
        this.indication = indication;
    }
}
