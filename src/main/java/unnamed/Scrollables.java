/*
 * Chains a scrollable element onto a transformer: scrollable builds a Scrollables from its
 * arguments and appends it with then, so the element carries all six settings as final fields. The
 * composer argument is not read, so the call keeps no composition state.
 */
package unnamed;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.interaction.InteractionSource;

/**
 * The scrollable link, and the call that chains it; nothing is kept in the composer.
 */
public final class Scrollables implements TransformerElement {
    public final ScrollState state;
    public final Orientation orientation;
    public final boolean enabled;
    public final boolean reverseDirection;
    public final FlingBehavior flingBehavior;
    public final InteractionSource interactionSource;

    public Scrollables(ScrollState state, Orientation orientation, boolean enabled, boolean reverseDirection, FlingBehavior flingBehavior, InteractionSource interactionSource) {
        this.state = state;
        this.orientation = orientation;
        this.enabled = enabled;
        this.reverseDirection = reverseDirection;
        this.flingBehavior = flingBehavior;
        this.interactionSource = interactionSource;
    }

    /**
     * Every call makes a new element. TransformerElement's matches and apply hand over the element
     * itself, so a walk of the chain sees these fields exactly as they were passed here.
     */
    public static Transformer scrollable(Transformer transformer, ScrollState state, Orientation orientation, boolean enabled, boolean reverseDirection, FlingBehavior flingBehavior, InteractionSource interactionSource, Composer composer) {
        return transformer.then(new Scrollables(state, orientation, enabled, reverseDirection, flingBehavior, interactionSource));
    }
}
