/*
 * A transaction holds the reentrant lock from begin to end and copies the preference values at
 * begin. endTransaction restores that copy unless setTransactionSuccessful was called, then
 * unlocks.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The two tables of the work database that the alarm scheduler uses, held in memory:
 * alarmInfoDao() gives the alarm ids by work spec id, preferenceDao() the stored counters.
 * beginTransaction(), setTransactionSuccessful() and endTransaction() begin a transaction, mark it
 * successful and end it; one that ends unmarked puts the counters back as they were.
 */
public final class WorkDatabase {
    private final AlarmInfoDao alarms = new AlarmInfoDao();
    private final PreferenceDao preferences = new PreferenceDao();
    private final ReentrantLock lock = new ReentrantLock();
    private HashMap<String, Long> saved;
    private boolean successful;

    public AlarmInfoDao alarmInfoDao() {
        return this.alarms;
    }

    public PreferenceDao preferenceDao() {
        return this.preferences;
    }

    public void beginTransaction() {
        this.lock.lock();
        // Only the preferences are copied, so changes to the alarm table are never rolled back.
        this.saved = new HashMap<>(this.preferences.values);
        this.successful = false;
    }

    public void setTransactionSuccessful() {
        this.successful = true;
    }

    public void endTransaction() {
        // begin and end must be paired on the same thread, or the lock stays held.
        if (!this.successful) {
            this.preferences.values.clear();
            this.preferences.values.putAll(this.saved);
        }
        // Unlocking comes last, so no other thread takes the lock while the values are still being
        // restored.
        this.lock.unlock();
    }
}
