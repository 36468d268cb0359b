package unnamed

import android.graphics.Bitmap

/**
 * Bitmap sizes as the memory caches count them.
 */
object BitmapSizes {
    /** The bytes that hold the bitmap's pixels. */
    @JvmStatic
    fun allocationSize(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
