/*
 * Adds an indication to a modifier chain. It pairs the stored interaction source with the
 * indication in a new element placed after what the chain already holds.
 */
package unnamed;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.InteractionSource;
import kotlin.jvm.internal.Lambda;
import unnamed.foundation.IndicationModifierElement;

/**
 * Composed body of an indication that is not a node factory (kind 1).
 */
public final class IndicationLambda extends Lambda implements TripleMapper {
    public final Indication indication;
    public final int kind;
    public final InteractionSource interactionSource;

    public IndicationLambda(Indication indication, int kind, InteractionSource interactionSource) {
        // Arity 3 matches the three arguments of apply.
        super(3);
        this.indication = indication;
        this.kind = kind;
        this.interactionSource = interactionSource;
    }

    @Override
    public Object apply(Object target, Object composer, Object flags) {
        // Only target is used; composer and flags are ignored, and the element goes after target's
        // existing modifiers.
        return ((Transformer) target).then(new IndicationModifierElement(this.interactionSource, this.indication));
    }
}
