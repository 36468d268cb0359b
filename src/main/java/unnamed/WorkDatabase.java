package unnamed;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The two tables of the work database that the alarm scheduler uses, held in memory: k() gives the
 * alarm ids by work spec id, j() the stored counters. c(), h() and f() begin a transaction, mark it
 * successful and end it; one that ends unmarked puts the counters back as they were.
 */
public final class WorkDatabase {
    private final AlarmInfoDao alarms = new AlarmInfoDao();
    private final PreferenceDao preferences = new PreferenceDao();
    private final ReentrantLock lock = new ReentrantLock();
    private HashMap<String, Long> saved;
    private boolean successful;

    public AlarmInfoDao k() {
        return this.alarms;
    }

    public PreferenceDao j() {
        return this.preferences;
    }

    public void c() {
        this.lock.lock();
        this.saved = new HashMap<>(this.preferences.values);
        this.successful = false;
    }

    public void h() {
        this.successful = true;
    }

    public void f() {
        if (!this.successful) {
            this.preferences.values.clear();
            this.preferences.values.putAll(this.saved);
        }
        this.lock.unlock();
    }
}
