/*
 * Turns the builder's public fields into an ImageDiskCache. The size comes from the total capacity
 * of the storage volume under the directory, so all fields must be set before build() is called.
 * Only the directory, the computed byte size, the file system and the dispatcher are passed on.
 */
package unnamed;

import java.io.File;
import java.nio.file.FileSystem;
import java.nio.file.Path;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds the disk cache. Its size is maxSizePercent of the volume that holds the directory, kept
 * between minSizeBytes and maxSizeBytes.
 */
public final class ImageDiskCacheBuilder {
    public Path directory;
    public FileSystem fileSystem;
    public double maxSizePercent;
    public long minSizeBytes;
    public long maxSizeBytes;
    public CoroutineDispatcher cleanupDispatcher;

    public ImageDiskCache build() {
        // The directory is made later, and a missing path has no total space, so the volume is
        // measured at the nearest parent that exists.
        File volume = this.directory.toFile().getAbsoluteFile();
        // getAbsoluteFile makes a relative path absolute first, so the climb runs up through real
        // parents toward the root.
        while (!volume.exists()) {
            volume = volume.getParentFile();
        }
        // The cast truncates toward zero; for example, 0.02 of a 64,000,000,000-byte volume gives
        // 1,280,000,000.
        long size = (long) (this.maxSizePercent * volume.getTotalSpace());
        // maxSizeBytes is applied first and minSizeBytes last, so the minimum wins if it is set
        // above the maximum; with 10 MB and 250 MB bounds, the 1.28 GB above becomes 250 MB.
        size = Math.max(this.minSizeBytes, Math.min(this.maxSizeBytes, size));
        return new ImageDiskCache(this.directory, size, this.fileSystem, this.cleanupDispatcher);
    }
}
