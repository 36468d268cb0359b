package unnamed

/**
 * The key of an image in the memory caches. The caches only compare it.
 */
class ImageCacheKey
