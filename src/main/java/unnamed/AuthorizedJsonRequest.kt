/*
 * The success listener is wrapped to call the given ResponseListener. getHeaders builds a fresh
 * map holding at most the Authorization header, so a token stored after the request was made is
 * still sent.
 */
package unnamed

import android.content.SharedPreferences
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

/**
 * A JSON request that carries the stored access token as a Bearer token, read when it is sent.
 */
class AuthorizedJsonRequest(
    method: Int,
    url: String,
    body: JSONObject?,
    private val preferences: SharedPreferences,
    listener: ResponseListener,
    errorListener: ErrorListener
) : JsonObjectRequest(method, url, body, { listener.onResponse(it) }, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        // With no stored token the request goes out without an Authorization header.
        val accessToken = preferences.getString("access_token", "")
        // A null token and an empty token both count as missing.
        if (!accessToken.isNullOrEmpty()) {
            headers["Authorization"] = "Bearer $accessToken"
        }
        return headers
    }
}
