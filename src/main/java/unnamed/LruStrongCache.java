package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Holds images strongly up to maxSize bytes, dropping the least recently used first.
 */
public final class LruStrongCache extends LruCache<Object, Object> implements StrongCache {
    public final ReferenceCache weakCache;

    public LruStrongCache(int maxSize, ReferenceCache weakCache) {
        super(maxSize);
        this.weakCache = weakCache;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return value instanceof Bitmap ? ((Bitmap) value).getAllocationByteCount() : 1;
    }
}
