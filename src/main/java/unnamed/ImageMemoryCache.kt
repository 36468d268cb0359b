/*
 * The loader's view of its strong in-memory image cache, made of three calls.
 */
package unnamed

import android.graphics.Bitmap

/**
 * The strong half of an image loader's memory cache: what the loader looks up, stores and trims.
 */
interface ImageMemoryCache {
    /**
     * Takes a nullable key; LruStrongCache answers null for it.
     */
    fun lookup(key: ImageCacheKey?): CachedImage?

    fun store(key: ImageCacheKey, bitmap: Bitmap, extras: Map<*, *>)

    fun trimMemory(level: Int)
}
