package unnamed

import android.graphics.Bitmap

/**
 * An image found in a memory cache, with the extras it was stored with.
 */
class CachedImage(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<*, *>)
