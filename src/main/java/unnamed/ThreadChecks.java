/*
 * Compares the calling thread's Looper with the main Looper; a thread with no Looper gets null and
 * fails too.
 */
package unnamed;

import android.os.Looper;

/**
 * Guards calls that the ads service accepts only from the main thread.
 */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
