/*
 * Schedules and cancels exact RTC wake-up alarms that start a service for one work spec, keeping
 * one alarm id per work spec in the database. scheduleExactAlarm reuses a stored id when there is
 * one; otherwise it takes the next id from a counter kept in the preference table and records the
 * work-spec-to-id mapping. cancelAlarm finds a pending intent without creating one, so it relies
 * on AlarmIntents.forWork giving an equal intent for the same work spec.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;


public abstract class AlarmScheduler {

    public static final int BASE_REQUEST_CODE = 0;

    static {
        WorkLogger.tag("Alarms");
    }

    /**
     * FLAG_NO_CREATE makes getService return null when no pending intent with this id and intent
     * exists, and then nothing is cancelled.
     */
    public static void cancelAlarm(int alarmId, Context context, String workSpecId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent intent = PendingIntent.getService(context, alarmId, AlarmIntents.forWork(context, workSpecId), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (intent != null && alarmManager != null) {
            WorkLogger.get().debug();
            alarmManager.cancel(intent);
        }
    }

    public static void scheduleExactAlarm(
            Context context,
            WorkManagerHandle workManager,
            String workSpecId,
            long triggerAtMillis) {
        int id;
        WorkDatabase db = workManager.database;
        AlarmInfoDao alarmInfoDao = db.alarmInfoDao();
        // A stored mapping means the work spec already owns an id, so that id is reused and the
        // counter is left untouched.
        AlarmInfo existing = alarmInfoDao.getAlarmInfo(workSpecId);
        if (existing != null) {
            cancelAlarm(existing.alarmId, context, workSpecId);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getService(context, existing.alarmId, AlarmIntents.forWork(context, workSpecId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                return;
            }
            return;
        }
        // Allocate the next alarm id from the stored counter, wrapping at Integer.MAX_VALUE.
        synchronized (AlarmIdLock.class) {
            // The class lock and the transaction together keep this read-and-increment from
            // interleaving with another allocation in the same process.
            db.beginTransaction();
            try {
                Long storedId = db.preferenceDao().getLongValue("next_alarm_manager_id");
                id = storedId != null ? storedId.intValue() : 0;
                // A missing counter gives id 0; a stored 5 gives id 5 and stores 6, while a stored
                // Integer.MAX_VALUE is used as is and stores 0.
                int nextId = id == Integer.MAX_VALUE ? 0 : id + 1;
                db.preferenceDao().insertPreference(new PreferenceEntry(nextId, "next_alarm_manager_id"));
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        // The mapping is written after the counter transaction has ended, not inside it.
        alarmInfoDao.insertAlarmInfo(new AlarmInfo(workSpecId, id));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT puts this intent's extras into any matching pending intent rather
        // than keeping the old ones.
        PendingIntent pendingIntent = PendingIntent.getService(context, id, AlarmIntents.forWork(context, workSpecId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }
}
