/*
 * Immutable pair of scroll state and direction flag. VerticalScrollLambda appends it last, after
 * the scrollable chain, with the same state and reverseScrolling.
 */
package unnamed.foundation;

import unnamed.ScrollState;
import unnamed.TransformerElement;

/**
 * Lays scrolled content out at the state's position.
 */
public final class ScrollingLayoutElement implements TransformerElement {
    public final ScrollState state;
    public final boolean reverseScrolling;

    public ScrollingLayoutElement(ScrollState state, boolean reverseScrolling) {
        this.state = state;
        this.reverseScrolling = reverseScrolling;
    }
}
