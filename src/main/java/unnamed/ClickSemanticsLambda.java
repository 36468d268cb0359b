/*
 * A composed transformer applies this with the transformer to extend, the composer and the changed
 * flags. It reads the ambient indication, finds or makes an interaction source, and returns the
 * target made clickable with the stored enabled flag, label, role and onClick.
 */
package unnamed;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.ui.semantics.Role;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.foundation.BackgroundAndClickable;
import unnamed.foundation.Indications;

/**
 * Composed body of a clickable given no interaction source or indication.
 */
public final class ClickSemanticsLambda extends Lambda implements TripleMapper {
    public final boolean enabled;
    public final String label;
    public final Role role;
    public final Function0 onClick;

    public ClickSemanticsLambda(boolean enabled, String label, Role role, Function0 onClick) {
        // Arity 3 matches the three parameters of apply.
        super(3);
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public Object apply(Object target, Object composerObject, Object flags) {
        Composer composer = (Composer) composerObject;
        // The indication is the one provided for Indications.LOCAL_INDICATION. A node indication makes its
        // own source; any other gets one remembered in a slot, so recomposition keeps it.
        Indication indication = (Indication) composer.consume(Indications.LOCAL_INDICATION);
        InteractionSource interactionSource = null;
        if (!(indication instanceof IndicationNodeFactory)) {
            // After nextSlot returns the empty marker, updateSlot stores the new source in that
            // same slot, so later recompositions read back the same source instead of making a new
            // one each time.
            Object slot = composer.nextSlot();
            if (slot == SlotMarker.EMPTY) {
                slot = InteractionSourceKt.MutableInteractionSource();
                composer.updateSlot(slot);
            }
            interactionSource = (InteractionSource) slot;
        }
        // The source is null exactly when the indication is a node factory.
        return BackgroundAndClickable.clickable((Transformer) target, interactionSource, indication, this.enabled, this.label, this.role, this.onClick);
    }
}
