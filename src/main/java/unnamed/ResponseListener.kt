/*
 * Converts the response according to kind and passes it to success, and does nothing when success
 * is null.
 */
package unnamed

import com.android.volley.NetworkResponse
import com.android.volley.Response
import org.json.JSONObject

/**
 * Hands a REST response to the caller's success handler: kind 1 a JSON response as it is, kind 2
 * the JSON body of a multipart upload's raw response.
 */
class ResponseListener(private val kind: Int, private val success: RequestSuccessHandler?) : Response.Listener<Any> {
    override fun onResponse(response: Any) {
        // Kind 2 decodes the raw bytes as UTF-8 into a JSONObject, which throws JSONException on a
        // malformed body; any other kind casts the response to JSONObject.
        success?.invoke(if (kind == 2) JSONObject(String((response as NetworkResponse).data)) else response as JSONObject)
    }
}
