/*
 * Wraps WorkManager's Logger with one shared instance and one static tag. tag() prefixes a name,
 * stores the result and returns it, and debug() logs the alarm-cancel message under the stored
 * tag, so tag() must run before debug().
 */
package unnamed;

import androidx.work.Logger;

/**
 * WorkManager's logger as the alarm scheduler calls it: tag() makes the class's tag once, and
 * debug() notes that an existing alarm is cancelled.
 */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();
    private static String tag;

    private WorkLogger() {
    }

    public static String tag(String name) {
        // Each call overwrites the one static tag that all callers share, so the last name given
        // is the one used.
        tag = Logger.tagWithPrefix(name);
        return tag;
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug() {
        Logger.get().debug(tag, "Cancelling existing alarm");
    }
}
