/*
 * Static only. The intent names SystemAlarmService as its component, so it reaches that service
 * alone, and it carries the work spec id as the KEY_WORKSPEC_ID extra next to the delay-met
 * action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

/**
 * The intent that an alarm sends: WorkManager's alarm service is told that the delay of a work
 * spec has passed.
 */
public final class AlarmIntents {
    private AlarmIntents() {
    }

    public static Intent forWork(Context context, String workSpecId) {
        return new Intent(context, SystemAlarmService.class).setAction("ACTION_DELAY_MET")
                .putExtra("KEY_WORKSPEC_ID", workSpecId);
    }
}
