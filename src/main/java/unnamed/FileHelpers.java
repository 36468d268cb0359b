/*
 * Names the image cache folder, image_cache inside the given cache directory; building the File
 * creates nothing on disk.
 */
package unnamed;

import java.io.File;

/**
 * Where the image disk cache lives inside the app's cache directory.
 */
public final class FileHelpers {
    private FileHelpers() {
    }

    public static File cacheSubdirectory(File cacheDir) {
        return new File(cacheDir, "image_cache");
    }
}
