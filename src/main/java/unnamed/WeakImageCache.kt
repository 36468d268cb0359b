/*
 * put receives an entry's bitmap, extras and byte size together, as the strong half passes them
 * on.
 */
package unnamed

import android.graphics.Bitmap

/**
 * The weak half of an image loader's memory cache, which the loader hands to the strong half: it
 * keeps each bitmap with its extras and its size in bytes.
 */
interface WeakImageCache {
    fun put(key: ImageCacheKey, bitmap: Bitmap, extras: Map<*, *>, size: Int)
}
