/*
 * An in-memory table, synchronized per call; inserting for a work spec that already has a row
 * replaces it.
 */
package unnamed;

import java.util.HashMap;

/**
 * The alarm table: which alarm id each work spec holds.
 */
public final class AlarmInfoDao {
    private final HashMap<String, AlarmInfo> rows = new HashMap<>();

    public synchronized AlarmInfo getAlarmInfo(String workSpecId) {
        // Null when the work spec holds no alarm.
        return this.rows.get(workSpecId);
    }

    public synchronized void insertAlarmInfo(AlarmInfo info) {
        this.rows.put(info.workSpecId, info);
    }
}
