package unnamed;

/**
 * A scroll position's state as vertical scrolling reads it.
 */
public final class ScrollState {
    public final InteractionSource interactionSource = new InteractionSource();
}
