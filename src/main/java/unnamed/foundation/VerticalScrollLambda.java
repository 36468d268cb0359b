/*
 * A three-argument composed body that holds the settings of a vertical scroll. Each time it runs
 * inside its composer group, it builds a fresh chain. A ScrollSemanticsElement goes to
 * Scrollables.scrollable together with the same settings and the composer, and a
 * ScrollingLayoutElement is appended to what that call returns. All three parts share one
 * ScrollState.
 */
package unnamed.foundation;

import kotlin.jvm.internal.Lambda;
import unnamed.Composer;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import unnamed.ScrollState;
import unnamed.Scrollables;
import unnamed.Transformer;
import unnamed.TripleMapper;

/**
 * Composed body that builds vertical scrolling from one ScrollState and its flags.
 */
public final class VerticalScrollLambda extends Lambda implements TripleMapper {
    public final ScrollState scrollState;
    public final boolean reverseScrolling;
    public final FlingBehavior flingBehavior;
    public final boolean enabled;

    public VerticalScrollLambda(ScrollState scrollState, boolean reverseScrolling, FlingBehavior flingBehavior, boolean enabled) {
        super(3);
        this.scrollState = scrollState;
        this.reverseScrolling = reverseScrolling;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
    }

    @Override // unnamed.TripleMapper
    public final Object apply(Object target, Object composerObject, Object flags) {
        Transformer transformer = (Transformer) target;
        Composer composer = (Composer) composerObject;
        ((Number) flags).intValue();
        // startGroup and endGroup must stay paired; the key marks this group.
        composer.startGroup(1478351300);
        // Read once into a local, so the same ScrollState object reaches the semantics element,
        // the scrollable call, its interaction source and the layout element.
        ScrollState scrollState = this.scrollState;
        // Orientation is fixed to Vertical. reverseScrolling reaches the semantics, the scrollable
        // and the layout element, so all three agree on direction. Interactions go through the
        // scroll state's own source.
        Transformer chained = Scrollables.scrollable(new ScrollSemanticsElement(scrollState, this.reverseScrolling, this.flingBehavior, this.enabled), scrollState, Orientation.Vertical, this.enabled, this.reverseScrolling, this.flingBehavior, scrollState.interactionSource, composer).then(new ScrollingLayoutElement(scrollState, this.reverseScrolling));
        composer.endGroup(false);
        return chained;
    }
}
