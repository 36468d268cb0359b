/*
 * A static entry point for the intent delivered when a notification is opened.
 */
package unnamed

import android.content.Intent
import android.util.Log

/**
 * Handles the intent of an opened messaging notification. RunnableDispatcher kind 9 hands it over
 * off the main thread; an intent with extras is logged as a notification opened, one without is
 * ignored.
 */
class IntentHandler {
    companion object {
        @JvmStatic
        fun handleIntent(intent: Intent) {
            // Without extras the method returns before logging.
            val extras = intent.extras ?: return
            // Only the key names are logged, sorted so that the same extras always give the same
            // line; no values are logged.
            Log.d("IntentHandler", "Notifikasi dibuka: " + extras.keySet().sorted())
        }
    }
}
