/*
 * Pairs the strong and weak image caches.
 */
package unnamed;

/**
 * The image loader's memory cache: a strong part and the weak part behind it.
 */
public final class MemoryCache {
    /**
     * Typed as the interface, so any ImageMemoryCache can serve as the strong part.
     */
    public final ImageMemoryCache strongCache;
    public final ReferenceCache weakCache;

    public MemoryCache(ImageMemoryCache strongCache, ReferenceCache weakCache) {
        this.strongCache = strongCache;
        this.weakCache = weakCache;
    }
}
