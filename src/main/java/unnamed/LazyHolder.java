/*
 * A ResultHolder whose get reads through a volatile delegate. It also exposes two shared static
 * callback pools.
 */
package unnamed;

public final class LazyHolder implements ResultHolder {
    public static final DeferredCallback SMALL_POOL = new DeferredCallback(19);
    public static final IndexedCallback LARGE_POOL = new IndexedCallback(6);
    public DeferredCallback factory;
    public volatile ResultHolder delegate;

    @Override
    public final Object get() {
        // delegate must be assigned before get is called, or this throws NullPointerException.
        return this.delegate.get();
    }
}
