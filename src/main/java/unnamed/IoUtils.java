/*
 * A static helper for closing resources in cleanup paths.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing that may not fail the caller: an IOException from close is dropped, while runtime
 * exceptions still propagate.
 */
public final class IoUtils {
    /**
     * The private constructor keeps the class static-only.
     */
    private IoUtils() {
    }

    /**
     * closeable must not be null, since close is called on it directly.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing is left to do with a resource that fails to close.
        }
    }
}
