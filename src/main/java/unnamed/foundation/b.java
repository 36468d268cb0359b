package unnamed.foundation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import unnamed.Composer;
import unnamed.EmptyTransformer;
import androidx.compose.foundation.Indication;
import unnamed.InteractionSource;
import androidx.compose.ui.semantics.Role;
import unnamed.SlotMarker;
import unnamed.Transformer;
import unnamed.TripleMapper;

/**
 * Composed body used by a.c when the indication is neither null nor a NodeIndication and no
 * interaction source was given.
 */
public final class b extends Lambda implements TripleMapper {
    public final Indication e;
    public final boolean f;
    public final String g;
    public final Role h;
    public final Function0 i;

    public b(Indication indication, boolean enabled, String label, Role role, Function0 onClick) {
        super(3);
        this.e = indication;
        this.f = enabled;
        this.g = label;
        this.h = role;
        this.i = onClick;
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
        if (slot == SlotMarker.EMPTY) {
            slot = new InteractionSource();
            composer.updateSlot(slot);
        }
        InteractionSource interactionSource = (InteractionSource) slot;
        // One source object goes to both elements, so the indication follows this clickable.
        Transformer then = d.a(EmptyTransformer.INSTANCE, interactionSource, this.e).then(new ClickableElement(interactionSource, null, this.f, this.g, this.h, this.i));
        composer.endGroup(false);
        return then;
    }
}
