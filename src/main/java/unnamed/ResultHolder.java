/*
 * Implementations return their value from get; nothing here fixes when that value is computed.
 */
package unnamed;

/**
 * Hands out a value on demand; LazyHolder hands get() on to the holder that it is given later.
 */
public interface ResultHolder {
    /** What LazyHolder's delegate holds before a provider is handed in: nothing yet. */
    ResultHolder EMPTY = null;

    Object get();
}
