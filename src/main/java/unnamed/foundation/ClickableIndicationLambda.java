/*
 * A three-argument composed body. On each composition it takes an interaction source from the
 * composer's slot table, creating it on the first pass. It then returns the indication chained
 * ahead of a ClickableElement that uses the same source. Its fields are copied from clickable()'s
 * arguments, and as clickable() builds it, indication is non-null and not an
 * IndicationNodeFactory.
 */
package unnamed.foundation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import unnamed.Composer;
import unnamed.EmptyTransformer;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.ui.semantics.Role;
import unnamed.SlotMarker;
import unnamed.Transformer;
import unnamed.TripleMapper;

/**
 * Composed body used by BackgroundAndClickable.clickable when the indication is neither null nor a NodeIndication and no
 * interaction source was given.
 */
public final class ClickableIndicationLambda extends Lambda implements TripleMapper {
    public final Indication indication;
    public final boolean enabled;
    public final String label;
    public final Role role;
    public final Function0 onClick;

    public ClickableIndicationLambda(Indication indication, boolean enabled, String label, Role role, Function0 onClick) {
        super(3);
        this.indication = indication;
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
    }

    @Override // unnamed.TripleMapper
    public final Object apply(Object target, Object composerObject, Object flags) {
        Transformer transformer = (Transformer) target;
        Composer composer = (Composer) composerObject;
        ((Number) flags).intValue();
        // startGroup and endGroup must stay paired on every path. The key marks this group.
        composer.startGroup(-1525724089);
        // The source lives in a composer slot so recomposition reuses it. A new one each pass
        // would give the indication and the clickable a different source every time.
        Object slot = composer.nextSlot();
        // SlotMarker.EMPTY marks a slot never written. Any other value is the source stored on an
        // earlier pass and is cast back as it is.
        if (slot == SlotMarker.EMPTY) {
            slot = InteractionSourceKt.MutableInteractionSource();
            composer.updateSlot(slot);
        }
        InteractionSource interactionSource = (InteractionSource) slot;
        // One source object goes to both elements, so the indication follows this clickable.
        Transformer chained = Indications.indication(EmptyTransformer.INSTANCE, interactionSource, this.indication).then(new ClickableElement(interactionSource, null, this.enabled, this.label, this.role, this.onClick));
        composer.endGroup(false);
        return chained;
    }
}
