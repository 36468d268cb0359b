/*
 * Runs messaging helpers under Robolectric with the real application context. It checks the
 * app-instance task's cached shared store and how the result redirect handles a 402 result.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ScheduledThreadPoolExecutor

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun subscriptionManagersShareOneWeaklyCachedStore() {
        val task = AppInstanceIdTask(app, ScheduledThreadPoolExecutor(1), FirebaseMessaging(), Gateway(), CallbackHandler())
        // Two calls get the same store while the cached reference holds. That store's queue uses
        // the preferences file named below, opened in mode 0.
        val first = task.call() as SubscriptionManager
        assertSame(first.store, (task.call() as SubscriptionManager).store)
        assertSame(app.getSharedPreferences("com.google.android.gms.appid", 0), first.store.queue.preferences)
        // Clearing the reference makes the next call build a fresh store.
        SubscriptionStore.instanceRef.clear()
        assertNotSame(first.store, (task.call() as SubscriptionManager).store)
        first.executor.shutdown()
    }

    @Test
    fun a402ResultRebindsTheServiceOtherResultsPassThrough() {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        // Robolectric binds the intent, once it is given the app's package, to a plain Binder, so
        // binding it succeeds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(intent).setPackage(app.packageName), ComponentName(app, "Messaging"), Binder())
        val redirect = IntentRedirect(app, intent, false)
        val other = PendingResult().apply { complete(500) }
        assertSame(other, redirect.apply(other))

        val rebound = redirect.apply(PendingResult().apply { complete(402) }) as PendingResult
        // The rebinding finishes on the main looper. After idling, the result is 403 and one
        // connection has been unbound.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(403, rebound.result())
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }
}
