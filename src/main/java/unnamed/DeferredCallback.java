package unnamed;

/**
 * One of several small callbacks that share this class, told apart by kind. LazyHolder keeps one
 * at hand; the callers that run a kind give it its body.
 */
public final class DeferredCallback {
    public final int kind;

    public DeferredCallback(int kind) {
        this.kind = kind;
    }
}
