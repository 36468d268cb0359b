package unnamed;

import java.nio.file.FileSystem;

/**
 * The file system that the disk cache writes to.
 */
public final class FileSystems {
    public static final FileSystem DEFAULT = java.nio.file.FileSystems.getDefault();

    private FileSystems() {
    }
}
