/*
 * Posts a channel's name, description and optional avatar to the update endpoint for channelId,
 * handing the response to a MultiCallback wrapping resultCallback and request errors to an
 * ErrorListener.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.android.volley.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChannelUpdateTask(
    private val avatarUri: Uri?,
    private val context: Context,
    private val channelId: String,
    private val channelName: String,
    private val channelDescription: String,
    private val resultCallback: DeferredAction
) {
    suspend operator fun invoke() {
        try {
            val payload = JSONObject().apply {
                put("name", channelName)
                put("description", channelDescription)
                // With no URI, or no stream from the resolver, no avatar key is added; otherwise
                // the bytes go as a JPEG-prefixed Base64 data URI.
                avatarUri?.let { uri ->
                    context.contentResolver.openInputStream(uri)?.use {
                        val bytes = it.readBytes()
                        put("avatar_base64", "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.DEFAULT))
                    }
                }
            }
            AppHelper.instance(context).sendRequest(context, Request.Method.POST, "v1/channels/update/$channelId", payload, MultiCallback(
                resultCallback,
                6,
                context,
            ), ErrorListener(context, 1))
        } catch (e: Exception) {
            // Exceptions, such as a failed read, are printed and their message reported on the
            // main thread.
            e.printStackTrace()
            withContext(Dispatchers.Main) { ErrorListener(context, 1).invoke(e.message ?: "") }
        }
    }
}
