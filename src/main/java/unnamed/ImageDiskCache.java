/*
 * Bundles the settings an image disk cache needs: its directory path, a byte limit, the file
 * system used for it and a dispatcher for cleanup work. All four are fixed at construction, and
 * none of them is checked here.
 */
package unnamed;

import java.nio.file.FileSystem;
import java.nio.file.Path;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The image loader's disk cache: its directory, the bytes it may fill, the file system it writes
 * to, and the dispatcher that cleans it up.
 */
public final class ImageDiskCache {
    public final Path directory;
    public final long maxSize;
    public final FileSystem fileSystem;
    public final CoroutineDispatcher cleanupDispatcher;

    public ImageDiskCache(Path directory, long maxSize, FileSystem fileSystem, CoroutineDispatcher cleanupDispatcher) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.fileSystem = fileSystem;
        this.cleanupDispatcher = cleanupDispatcher;
    }
}
