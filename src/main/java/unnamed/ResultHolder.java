package unnamed;

/**
 * Hands out a value on demand; LazyHolder hands get() on to the holder that it is given later.
 */
public interface ResultHolder {
    Object get();
}
