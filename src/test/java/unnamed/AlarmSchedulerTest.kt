/*
 * Schedules exact alarms through AlarmScheduler with the id counter kept in WorkDatabase
 * preferences, then reads them back from Robolectric's AlarmManager as pairs of request code and
 * trigger time.
 */
package unnamed

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmSchedulerTest {
    @Test
    fun alarmsKeepTheirIdsAndNewOnesTakeTheWrappingCounter() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = WorkDatabase()
        // With the counter at Int.MAX_VALUE, "a" takes MAX_VALUE and the counter wraps to 0, "b"
        // takes 0 and leaves 1, and rescheduling "a" keeps MAX_VALUE and only moves its time to
        // 3000.
        db.preferenceDao().insertPreference(PreferenceEntry(Int.MAX_VALUE.toLong(), "next_alarm_manager_id"))
        val work = WorkManagerHandle(db)
        AlarmScheduler.scheduleExactAlarm(context, work, "a", 1000)
        AlarmScheduler.scheduleExactAlarm(context, work, "b", 2000)
        AlarmScheduler.scheduleExactAlarm(context, work, "a", 3000)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)!!)
        fun scheduled() = alarms.scheduledAlarms.map { shadowOf(it.operation).requestCode to it.triggerAtMs }.toSet()
        assertEquals(setOf(Int.MAX_VALUE to 3000L, 0 to 2000L), scheduled())
        assertEquals(1L, db.preferenceDao().getLongValue("next_alarm_manager_id"))

        // Cancelling with an id that "a" does not hold leaves both alarms; only the matching id, 0
        // for "b", removes one.
        AlarmScheduler.cancelAlarm(7, context, "a")
        assertEquals(2, scheduled().size)
        AlarmScheduler.cancelAlarm(0, context, "b")
        assertEquals(setOf(Int.MAX_VALUE to 3000L), scheduled())
    }
}
