package unnamed;

/**
 * Declares no members of its own; all behavior comes from Spec.
 */
public final class NoOpSpec extends Spec {
}
