/*
 * Subclasses decide how wrap turns a value into a ProvidedEntry, and the default factory is fixed
 * when the local is built.
 */
package unnamed;

/**
 * A composition local with a default factory; wrap makes the entry that provides a value.
 */
public abstract class ProvidableLocal {
    public final DefaultFactory defaultFactory;

    protected ProvidableLocal(DefaultFactory defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public abstract ProvidedEntry wrap(Object value);
}
