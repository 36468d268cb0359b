/*
 * Immutable holder of a scroll state, direction flag, fling behavior and enabled flag.
 * VerticalScrollLambda builds it from its own fields and passes it as the transformer that
 * Scrollables.scrollable builds on.
 */
package unnamed.foundation;

import androidx.compose.foundation.gestures.FlingBehavior;
import unnamed.ScrollState;
import unnamed.TransformerElement;

/**
 * The scroll semantics of a scrolling container.
 */
public final class ScrollSemanticsElement implements TransformerElement {
    public final ScrollState state;
    public final boolean reverseScrolling;
    public final FlingBehavior flingBehavior;
    public final boolean enabled;

    public ScrollSemanticsElement(ScrollState state, boolean reverseScrolling, FlingBehavior flingBehavior, boolean enabled) {
        this.state = state;
        this.reverseScrolling = reverseScrolling;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
    }
}
