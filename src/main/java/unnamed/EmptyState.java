package unnamed;

/**
 * The state value that says nothing is held.
 */
public final class EmptyState {
}
