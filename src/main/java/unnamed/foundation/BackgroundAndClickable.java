/*
 * Static helpers that add background and click elements to a Transformer chain with then(). The
 * background helpers build a BackgroundElement with alpha 1: kind 1 takes a brush with color 0,
 * and kind 2 takes a color with no brush. clickable() chooses how the indication reaches the click
 * element. The helpers that take a mask fill in their defaults first, then build the element or
 * pass on to clickable().
 */
package unnamed.foundation;

import androidx.compose.ui.graphics.Brush;
import kotlin.jvm.functions.Function0;
import unnamed.ClickSemanticsLambda;
import unnamed.ComposedTransformers;
import unnamed.EmptyTransformer;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.graphics.Shape;
import unnamed.Transformer;

public abstract class BackgroundAndClickable {
    /**
     * Brush background. Bit 2 of mask means no shape was passed, so DEFAULT_SHAPE is used. Color
     * is 0 because the brush is what is supplied.
     */
    public static Transformer brushBackground(Transformer transformer, Brush brush, Shape shape, int mask) {
        if ((mask & 2) != 0) {
            // When mask has 2 set, any shape passed in is replaced, including a non-null one.
            shape = RectangleShapeKt.getRectangleShape();
        }
        return transformer.then(new BackgroundElement(0L, brush, 1.0f, shape, 1));
    }

    /**
     * Solid-color counterpart of brushBackground(): no brush is passed and the shape is required.
     */
    public static final Transformer colorBackground(Transformer transformer, long color, Shape shape) {
        return transformer.then(new BackgroundElement(color, null, 1.0f, shape, 2));
    }

    /**
     * Three paths by indication type. A NodeIndication or null goes straight into
     * ClickableElement; any other Indication is attached separately.
     */
    public static final Transformer clickable(Transformer transformer, InteractionSource interactionSource, Indication indication, boolean enabled, String label, Role role, Function0 onClick) {
        Transformer element;
        if (indication instanceof IndicationNodeFactory) {
            // The factory travels inside ClickableElement itself, so no separate indication
            // element is chained.
            element = new ClickableElement(interactionSource, (IndicationNodeFactory) indication, enabled, label, role, onClick);
        } else if (indication == null) {
            element = new ClickableElement(interactionSource, null, enabled, label, role, onClick);
        } else {
            // A plain Indication is added by Indications.indication ahead of the clickable, with the same interaction
            // source, so it sees the clickable's interactions.
            EmptyTransformer empty = EmptyTransformer.INSTANCE;
            if (interactionSource != null) {
                // Indications.indication gets a non-null indication that is not an
                // IndicationNodeFactory here, so it takes its composed() path with
                // IndicationLambda. The click element after it carries no indication.
                element = Indications.indication(empty, interactionSource, indication).then(new ClickableElement(interactionSource, null, enabled, label, role, onClick));
            } else {
                // With no source, composed() defers to ClickableIndicationLambda, which remembers one source per call
                // site.
                element = ComposedTransformers.composed(empty, new ClickableIndicationLambda(indication, enabled, label, role, onClick));
            }
        }
        return transformer.then(element);
    }

    /**
     * Bit 1 of mask defaults enabled to true; bit 2 defaults label to null.
     */
    public static Transformer clickableWithoutSource(Transformer transformer, boolean enabled, String label, Function0 onClick, int mask) {
        if ((mask & 1) != 0) {
            enabled = true;
        }
        if ((mask & 2) != 0) {
            label = null;
        }
        // Role is always null on this path, and no indication or interaction source is involved.
        return ComposedTransformers.composed(transformer, new ClickSemanticsLambda(enabled, label, null, onClick));
    }

    /**
     * Label is always null here. Bit 16 of mask drops the role to null.
     */
    public static Transformer clickableWithDefaults(Transformer transformer, InteractionSource interactionSource, Indication indication, boolean enabled, Role role, Function0 onClick, int mask) {
        // Only the 16 flag is read. Mask 16 or 18 drops the role and mask 0 or 2 keeps it, while
        // enabled and indication always pass through unchanged.
        return clickable(transformer, interactionSource, indication, enabled, null, (mask & 16) != 0 ? null : role, onClick);
    }
}
