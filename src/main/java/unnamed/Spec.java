package unnamed;

/**
 * The base of NoOpSpec; the code here uses none of its members.
 */
public abstract class Spec {
}
