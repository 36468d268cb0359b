/*
 * Wires the home activity to the radio service when the service connects. It restores the channel
 * id from preferences if needed. It then either reuses the service's client and peer manager,
 * rebuilding the channel list from the client's JSON, or creates new ones, hands them to the
 * service and connects with saved credentials. Afterwards it binds callbacks, syncs, sets the view
 * model's channel index and schedules HomeTask. Disconnection only clears the service reference.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.calbevia.ngebrik.data.model.Channel
import com.calbevia.ngebrik.service.RadioService
import com.calbevia.ngebrik.ui.HomeActivity

class RadioServiceConnection(val activity: HomeActivity) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        activity.radioService.value = (binder as RadioService.RadioBinder).getService()

        val savedChannel = activity.getRadioService()?.channelId
        // This covers both a missing and an empty id; the preference default is an empty string,
        // so the id can still end up empty.
        if (savedChannel.isNullOrEmpty()) {
            val prefs = activity.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
            activity.getRadioService()?.channelId = prefs.getString("last_channel_id", "")
        }
        // In the reuse branch this runs before the channel list is rebuilt, and selection is
        // repeated after parsing.
        activity.getViewModel().selectChannel(activity.getRadioService()?.channelId)

        // The service already holds a manager: reuse it instead of connecting again.
        if (activity.getRadioService()?.radioClient != null) {
            activity.isPttAllowed.value = true
            activity.radioClient = activity.getRadioService()?.radioClient
            activity.peerConnectionManager = activity.getRadioService()?.peerConnectionManager

            activity.getRadioService()
            activity.radioClient?.channelsList?.let { json ->
                try {
                    val newChannels = mutableListOf<Channel>()
                    // Required fields use getString and throw when absent, which aborts the whole
                    // list; optional fields fall back to empty, false or 0.
                    for (i in 0 until json.length()) {
                        val ch = json.getJSONObject(i)
                        newChannels.add(
                            Channel(
                                ch.getString("id"),
                                ch.getString("name"),
                                ch.getString("slug"),
                                ch.optString("frequency"),
                                ch.optString("description"),
                                ch.optString("logo_url"),
                                ch.optBoolean("is_private", false),
                                ch.optInt("max_users", 0),
                                ch.optInt("online_count", 0),
                            ),
                        )
                    }

                    activity
                        .getViewModel()
                        .channels
                        .value = newChannels

                    activity.getViewModel().selectChannel(activity.getRadioService()?.channelId)
                } catch (e: Exception) {
                    // A parse failure leaves the view model's channels untouched, because the list
                    // is only assigned after the loop finishes.
                    AppLog.logError("Gagal parse channels: ", e.message, "NGEBRIK_VM")
                }
            }
        } else {
            activity.initRadioClient()

            val prefs = activity.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
            // Storing the new client and manager in the service lets a later connection take the
            // reuse branch.
            activity.getRadioService()?.radioClient = activity.radioClient
            activity.getRadioService()?.peerConnectionManager = activity.peerConnectionManager

            activity.radioClient?.connect(
                userId = prefs.getString("user_id", "") ?: "",
                callSign = activity.getCallSign(),
                accessToken = prefs.getString("access_token", "") ?: "",
                channelSlug = prefs.getString("last_channel_slug", "gelombang-asmara") ?: "gelombang-asmara",
            )
        }

        activity.bindManagerCallbacks()
        activity.radioClient?.sync()
        activity.bindPeerCallbacks()

        activity.getViewModel().run {
            val currentChannelId = activity.getRadioService()?.channelId

            if (getChannels().isNotEmpty() && currentChannelId != null) {
                // Example: channels with ids a, b and c and current id b give index 1; an unknown
                // id gives -1, leaving channelIndex unchanged.
                val index = getChannels().indexOfFirst { it.id == currentChannelId }

                if (index != -1) {
                    channelIndex.value = index
                    getChannels()[index].name
                }
            }
        }

        // Runs HomeTask on the main thread 1500 ms after every connection, in either branch.
        Handler(Looper.getMainLooper()).postDelayed(HomeTask(activity, 4), 1500)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        activity.radioService.value = null
    }
}
