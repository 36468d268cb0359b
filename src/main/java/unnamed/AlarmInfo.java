/*
 * An immutable row; AlarmInfoDao keys it by workSpecId, so there is one alarm id per work spec.
 */
package unnamed;

/**
 * One row of the alarm table: a work spec and the alarm id that it holds.
 */
public final class AlarmInfo {
    public final String workSpecId;
    public final int alarmId;

    public AlarmInfo(String workSpecId, int alarmId) {
        this.workSpecId = workSpecId;
        this.alarmId = alarmId;
    }
}
