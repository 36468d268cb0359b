package unnamed;

/**
 * Declares no members of its own; all behavior comes from aE.
 */
public final class NoOpSpec extends aE {
}
