/*
 * A tag object carrying only an int kind; it has no behaviour of its own.
 */
package unnamed;

/**
 * One of several small callbacks that share this class, told apart by kind. LazyHolder keeps one
 * at hand; the callers that run a kind give it its body.
 */
public final class IndexedCallback {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }
}
