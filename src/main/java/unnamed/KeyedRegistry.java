/*
 * Wraps a Registry so that it can be passed around.
 */
package unnamed;

/**
 * Holds the registry that its entries are registered in by key.
 */
public final class KeyedRegistry {
    public final Registry registry;

    public KeyedRegistry(Registry registry) {
        this.registry = registry;
    }

    /**
     * Where entries are registered by key; its owner hands it in.
     */
    public interface Registry {
        /**
         * Removes whatever was registered under the same string key.
         */
        void unregister(String key);
    }
}
