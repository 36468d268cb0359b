package unnamed;

/**
 * The base of NoOpSpec; the recovered code shows none of its members.
 */
public abstract class Spec {
}
