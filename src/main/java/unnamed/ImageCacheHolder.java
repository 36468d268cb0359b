/*
 * Keeps the process-wide disk cache in a static field, with INSTANCE serving as the lock for it.
 */
package unnamed;

/**
 * Holds the one disk cache of the process; INSTANCE is the lock under which it is built.
 */
public final class ImageCacheHolder {
    public static final ImageCacheHolder INSTANCE = new ImageCacheHolder();
    public static ImageDiskCache diskCache;

    private ImageCacheHolder() {
    }
}
