/*
 * indication() maps an indication onto the chain in one of three ways. It leaves the chain
 * unchanged for null, adds a plain IndicationModifierElement for an IndicationNodeFactory, and
 * uses composed() with IndicationLambda for anything else. LOCAL_INDICATION is one static factory,
 * built once from FlowConfig.DEFAULT.
 */
package unnamed.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import unnamed.ComposedTransformers;
import unnamed.FlowConfig;
import androidx.compose.foundation.Indication;
import unnamed.IndicationLambda;
import androidx.compose.foundation.IndicationNodeFactory;
import unnamed.Transformer;
import unnamed.WrappingFlowFactory;

public abstract class Indications {
    public static final WrappingFlowFactory LOCAL_INDICATION = new WrappingFlowFactory(FlowConfig.DEFAULT);

    /**
     * A null indication returns the given transformer itself with nothing added.
     */
    public static final Transformer indication(Transformer transformer, InteractionSource interactionSource, Indication indication) {
        if (indication == null) {
            return transformer;
        }
        // A NodeIndication can be a plain element. Any other Indication needs composed() with
        // IndicationLambda.
        if (indication instanceof IndicationNodeFactory) {
            return transformer.then(new IndicationModifierElement(interactionSource, (IndicationNodeFactory) indication));
        }
        // BackgroundAndClickable.clickable() always ends here, because its else branch passes only
        // a non-null indication that is not an IndicationNodeFactory.
        return ComposedTransformers.composed(transformer, new IndicationLambda(indication, 1, interactionSource));
    }
}
