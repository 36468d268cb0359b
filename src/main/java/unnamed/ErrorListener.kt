/*
 * Keeps a builder that makes a fresh request answering to this same listener, so the call can be
 * sent again after a token refresh. The JSON and multipart constructors each capture such a
 * builder. The constructor that takes only a context has no builder and no handler, and its invoke
 * shows a toast. The retried flag allows at most one resend per listener.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import org.json.JSONObject

/**
 * Handles a failed REST call. On the first 401 the access token is refreshed and the same call is
 * sent again, answering to this listener; a failed refresh logs out (AppHelper.refreshAccessToken).
 * Any other error, and a second 401, goes to the caller's failure handler with its message.
 * Built from a context alone (ChannelUpdateTask), it is that failure handler itself: the channel
 * update did not reach the server, and the user is told so.
 */
class ErrorListener private constructor(
    private val helper: AppHelper,
    private val context: Context,
    private val failure: RequestFailureHandler?,
    private val resend: ((ErrorListener) -> Request<*>)?
) : Response.ErrorListener, (String) -> Any? {
    /**
     * Set before the refresh starts, so a second 401 from the resent request goes to the failure
     * handler.
     */
    private var retried = false

    constructor(
        helper: AppHelper, context: Context, method: Int, endpoint: String, body: JSONObject?,
        success: RequestSuccessHandler?, failure: RequestFailureHandler?
    ) : this(helper, context, failure, {
        // An absolute URL is used as given, and a relative endpoint is appended to
        // ServerConfig.apiBase; for example, "/channels" becomes apiBase + "/channels".
        val url = if (endpoint.startsWith("http")) endpoint else ServerConfig.apiBase + endpoint
        // The request is built inside the lambda, so each resend gets a new request whose error
        // listener is it, this listener.
        AuthorizedJsonRequest(method, url, body, context.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE), ResponseListener(1, success), it)
    })

    constructor(
        helper: AppHelper, context: Context, fullName: String, cityId: Int, imageUri: Uri?,
        success: RequestSuccessHandler?, failure: RequestFailureHandler?
    ) : this(helper, context, failure, {
        MultipartUploadRequest(context.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE), fullName, cityId, imageUri, context, ResponseListener(2, success), it)
    })

    constructor(context: Context, kind: Int) : this(AppHelper.instance(context), context, null, null)

    /**
     * The message is not shown; a fixed toast appears, and Unit is returned to fit (String) ->
     * Any?.
     */
    override fun invoke(message: String): Any? {
        Toast.makeText(context, "⚠️ Gagal update data", Toast.LENGTH_SHORT).show()
        return Unit
    }

    override fun onErrorResponse(error: VolleyError) {
        // Needs a 401, no earlier retry and a builder. A missing networkResponse makes the status
        // null, which skips the retry.
        if (error.networkResponse?.statusCode == 401 && !retried && resend != null) {
            retried = true
            // The refresh waits for its own response, which Volley delivers on the main thread, so
            // it runs on a thread of its own.
            Thread {
                if (helper.refreshAccessToken(context)) {
                    (helper.target as RequestQueue).add(resend(this))
                }
            }.start()
            return
        }
        // Falls back to the error's string form when it has no message.
        failure?.invoke(error.message ?: error.toString())
    }
}
