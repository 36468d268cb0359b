/*
 * Builds one of two image caches, chosen by kind. Kind 0 sizes a strong in-memory cache from the
 * device memory class and pairs it with a weak reference cache. Every other kind returns a disk
 * cache that is stored process-wide in ImageCacheHolder, so it is built at most once. Failures
 * while querying ActivityManager are swallowed, and defaults are used instead. A missing cache
 * directory stops the disk build with an exception.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.nio.file.FileSystems;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

public final class CacheProvider extends Lambda implements ValueFactory {
    public final int kind;
    public final CacheContext contextHolder;

    public CacheProvider(CacheContext contextHolder, int kind) {
        super(0);
        this.kind = kind;
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                Context context = this.contextHolder.context;
                // The memory share starts at 0.2 and drops to 0.15 on a low-RAM device. If
                // ActivityManager is missing or throws, it stays 0.2.
                double maxSizePercent = 0.2;
                try {
                    Object systemService = context.getSystemService(ActivityManager.class);
                    Intrinsics.checkNotNull(systemService);
                    if (((ActivityManager) systemService).isLowRamDevice()) {
                        maxSizePercent = 0.15;
                    }
                } catch (Exception unused) {
                }
                ReferenceCache weakCache = new ReferenceCache(3);
                int maxSize;
                if (maxSizePercent > 0.0d) {
                    // If the memory class cannot be read, 256 MB is assumed.
                    int memoryClassMb = 256;
                    try {
                        Object systemService = context.getSystemService(ActivityManager.class);
                        Intrinsics.checkNotNull(systemService);
                        ActivityManager manager = (ActivityManager) systemService;
                        // apps with a large heap use the large memory class
                        memoryClassMb = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0 ? manager.getLargeMemoryClass()
                                : manager.getMemoryClass();
                    } catch (Exception unused) {
                    }
                    double unit = 1024;
                    // Turns the megabyte class into bytes, and the int cast truncates. For
                    // example, 0.2 × 256 × 1024 × 1024 = 53687091.2, which gives 53687091 bytes.
                    // With 0.15 the result is 40265318.
                    maxSize = (int) (maxSizePercent * memoryClassMb * unit * unit);
                } else {
                    maxSize = 0;
                }
                // A non-positive size gets the strong cache that holds nothing (AppHelper kind 11)
                // instead of the size-bounded LRU cache; both share the weak cache.
                ImageMemoryCache strongCache = maxSize > 0 ? new LruStrongCache(maxSize, weakCache) : new AppHelper(11, weakCache);
                return new MemoryCache(strongCache, weakCache);
            default:
                ImageCacheHolder lock = ImageCacheHolder.INSTANCE;
                Context appContext = this.contextHolder.context;
                // Locking on the shared holder makes concurrent callers see a single disk cache.
                // The first caller builds it and every later caller returns the stored instance.
                synchronized (lock) {
                    ImageDiskCache diskCache = ImageCacheHolder.diskCache;
                    if (diskCache == null) {
                        ImageDiskCacheBuilder builder = new ImageDiskCacheBuilder();
                        builder.fileSystem = FileSystems.getDefault();
                        // The builder gets a 2 percent size share, a 10 MiB lower limit (10485760
                        // bytes) and a 250 MiB upper limit (262144000 bytes).
                        builder.maxSizePercent = 0.02d;
                        builder.minSizeBytes = 10485760L;
                        builder.maxSizeBytes = 262144000L;
                        builder.cleanupDispatcher = Dispatchers.getIO();
                        File cacheDir = appContext.getCacheDir();
                        // This throws before anything is stored in the holder, so the next call
                        // tries the build again.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        // The cache directory is created if it is absent, and only then is the
                        // subdirectory resolved from it.
                        cacheDir.mkdirs();
                        File directory = FileHelpers.cacheSubdirectory(cacheDir);
                        builder.directory = directory.toPath();
                        diskCache = builder.build();
                        ImageCacheHolder.diskCache = diskCache;
                    }
                    return diskCache;
                }
        }
    }
}
