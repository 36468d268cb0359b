package unnamed

/**
 * An image found in a memory cache.
 */
class CachedImage
