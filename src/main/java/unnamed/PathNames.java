package unnamed;

import java.io.File;

/**
 * The separator between the names of a path.
 */
public final class PathNames {
    public static final String SEPARATOR = File.separator;

    private PathNames() {
    }
}
