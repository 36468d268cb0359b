/*
 * Holds Compose state for channel and region screens: input fields, province, city and channel
 * lists, a loading flag and the current selection. Requests go through AppHelper.sendRequest with
 * callback objects that are given this view model; selectChannel turns an id, or the one saved in
 * preferences, into channelIndex and selectedChannel.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.AndroidViewModel
import com.android.volley.Request
import com.calbevia.ngebrik.data.model.Channel

class ChannelViewModel(application: Application) : AndroidViewModel(application) {
    val searchQuery = mutableStateOf("", structuralEqualityPolicy())
    val callSign = mutableStateOf("", structuralEqualityPolicy())
    val provinceIndex = mutableIntStateOf(0)
    val cityName = mutableStateOf("", structuralEqualityPolicy())
    val cityIndex = mutableIntStateOf(0)
    val errorMessage = mutableStateOf("", structuralEqualityPolicy())
    @JvmField
    val provinces = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
    @JvmField
    val cities = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
    val loading = mutableStateOf(false, structuralEqualityPolicy())
    @JvmField
    val channels = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
    @JvmField
    val channelIndex = mutableIntStateOf(0)
    val channelSelected = mutableStateOf(false, structuralEqualityPolicy())
    @JvmField
    val selectedChannel = mutableStateOf<Channel?>(null, structuralEqualityPolicy())

    // region Region Loading
    fun loadRegions(context: Context, parentId: Int) {
        // A parentId of 0 requests the province list; any other value requests the cities under
        // that id, e.g. 12 gives v1/regions/cities/12.
        val endpoint = if (parentId == 0) {
            "v1/regions/provinces"
        } else {
            "v1/regions/cities/$parentId"
        }

        AppHelper.instance(context).sendRequest(
            context,
            Request.Method.GET,
            endpoint,
            null,
            CallbackAdapter(parentId, 0, this),
            ResponseHandler(6)
        )
    }
    // endregion

    // region Channel Management
    fun getChannels(): List<Channel> {
        // channels is typed List<Any>; the same list is returned as List<Channel> without copying
        // or checking its elements.
        return channels.value as List<Channel>
    }

    fun refreshChannels(context: Context, callSign: String, onDone: () -> Any?) {
        val sharedPref = context.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
        // A missing or empty access_token both give length 0 and stop the refresh before loading
        // is set or any request is sent.
        val tokenLength = sharedPref.getString("access_token", "")?.length ?: 0
        if (tokenLength == 0) {
            Log.e("NGEBRIK", "Gagal refresh: Token tidak ditemukan.")
            return
        }
        setLoading(true)
        val helper = AppHelper.instance(context)
        // Both requests are sent from one call; only the channel list request is given onDone, and
        // loading is set true here but not cleared in this method.
        helper.sendRequest(context, Request.Method.GET, "v1/auth/me", null, AuthCallback(this, callSign, 1), ResponseHandler(8))
        helper.sendRequest(context, Request.Method.GET, "v1/channels", null, MultiCallback(this, 5, onDone), ErrorHandler(1, this))
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun selectChannel(channelId: String?) {
        val prefs = getApplication<Application>().getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
        // A null or empty channelId falls back to last_channel_id from preferences, and when that
        // is empty too the selection stays as it is.
        var targetId = channelId?.takeIf { it.isNotEmpty() }
        if (targetId == null) {
            targetId = prefs.getString("last_channel_id", "")
        }
        // e.g. id b in channels [a, b] selects index 1 and that Channel; an empty list or missing
        // id changes nothing.
        if (getChannels().isNotEmpty() && !targetId.isNullOrEmpty()) {
            val index = getChannels().indexOfFirst { channel -> channel.id == targetId }
            if (index != -1) {
                // selectedChannel follows every match, also when the index stays, so that the
                // first channel and a refreshed list are selected too.
                if (channelIndex.value != index) {
                    channelIndex.value = index
                }
                selectedChannel.value = getChannels()[index]
                channelSelected.value = true
            } else {
                // An id absent from the current list only logs a warning and keeps the previous
                // selection.
                Log.w("NGEBRIK_SYNC", "⚠️ Jalur aktif tidak ditemukan di daftar terbaru.")
            }
        }
    }
}
