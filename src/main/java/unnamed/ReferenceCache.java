/*
 * Stores each bitmap under its key inside a WeakReference, so the map alone does not keep the
 * bitmap alive. A later put with the same key replaces the reference.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The weak part of the memory cache, which the strong part shares: images the strong part lets go
 * stay here while something else still holds them. The kind is that of the compiled class's
 * merged kinds; 3 is the weak cache.
 */
public final class ReferenceCache implements WeakImageCache {
    public final int kind;
    /**
     * Guarded by the synchronized put.
     */
    private final Map<ImageCacheKey, WeakReference<Bitmap>> images = new HashMap<>();

    public ReferenceCache(int kind) {
        this.kind = kind;
    }

    @Override
    public synchronized void put(ImageCacheKey key, Bitmap bitmap, Map<?, ?> extras, int size) {
        images.put(key, new WeakReference<>(bitmap));
    }
}
