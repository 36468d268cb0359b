/*
 * The strong, size-bounded memory image cache. It stores entries under ImageCacheKey, weighs them
 * by bitmap bytes, and hands every removed entry to the weak cache. trimMemory maps the system's
 * trim levels onto a full or half eviction.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Map;

/**
 * Holds images strongly up to maxSize bytes, dropping the least recently used first; what it drops
 * stays reachable through the weak cache behind it.
 */
public final class LruStrongCache extends LruCache<Object, CachedImage> implements ImageMemoryCache {
    public final ReferenceCache weakCache;

    public LruStrongCache(int maxSize, ReferenceCache weakCache) {
        super(maxSize);
        this.weakCache = weakCache;
    }

    @Override
    protected int sizeOf(Object key, CachedImage value) {
        // Weight is the bitmap's allocation in bytes, so maxSize is a byte budget.
        return BitmapSizes.allocationSize(value.bitmap);
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, CachedImage old, CachedImage replacement) {
        // LruCache calls this on eviction, explicit removal and replacement alike, so the old
        // entry reaches the weak cache in every case; the cast holds because store only uses
        // ImageCacheKey keys.
        weakCache.put((ImageCacheKey) key, old.bitmap, old.extras, sizeOf(key, old));
    }

    @Override
    public CachedImage lookup(ImageCacheKey key) {
        // A null key returns null here instead of reaching LruCache.get, which rejects null keys.
        return key == null ? null : get(key);
    }

    @Override
    public void store(ImageCacheKey key, Bitmap bitmap, Map<?, ?> extras) {
        put(key, new CachedImage(bitmap, extras));
    }

    @Override
    public void trimMemory(int level) {
        // From TRIM_MEMORY_BACKGROUND (40) everything goes; from RUNNING_LOW (10) half.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            // For example, a level of 20 with 40 MB held trims to 20 MB; levels below 10 leave the
            // cache as it is.
            trimToSize(size() / 2);
        }
    }
}
