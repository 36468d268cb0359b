package unnamed;

import java.io.File;
import java.nio.file.Path;

/**
 * Turns a file into the path that the disk cache takes.
 */
public final class PathFactory {
    private PathFactory() {
    }

    public static Path fromFile(File file) {
        return file.toPath();
    }
}
