/*
 * Builds a Volley POST to the profile-update endpoint that sends a full name, a city id and,
 * optionally, an avatar image as multipart/form-data. The boundary is fixed once at construction.
 * getBody writes it around each text field, then around the image part read by buildFileParts,
 * then as the closing delimiter, and getBodyContentType announces the same boundary. getHeaders
 * adds a bearer token from the stored access_token, and the raw NetworkResponse reaches the
 * listener unparsed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class MultipartUploadRequest extends Request<Object> {
    public final SharedPreferences preferences;
    public final String fullName;
    public final int cityId;
    public final Uri imageUri;
    public final Context context;
    public final ResponseListener listener;
    public final String boundary;

    public MultipartUploadRequest(SharedPreferences preferences, String fullName, int cityId, Uri imageUri, Context context, ResponseListener listener, ErrorListener errorListener) {
        super(Request.Method.POST, ServerConfig.getApiBase() + "v1/auth/update-profile-multipart", errorListener);
        this.preferences = preferences;
        this.fullName = fullName;
        this.cityId = cityId;
        this.imageUri = imageUri;
        this.context = context;
        this.listener = listener;
        // Built from the creation time in milliseconds, so it differs between requests; getBody
        // and getBodyContentType must both read this one field or the server cannot split the
        // parts.
        this.boundary = AppLog.prefixed(System.currentTimeMillis(), "apiclient-");
    }

    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        // A failure mid-write is only logged, and whatever bytes were written so far are still
        // returned as the body, possibly without the closing delimiter.
        try {
            Pair[] formPairs = new Pair[2];
            formPairs[0] = new Pair("full_name", this.fullName);
            formPairs[1] = new Pair("city_id", String.valueOf(this.cityId));
            // mapOf with several pairs keeps insertion order, so full_name is always written
            // before city_id.
            Map<String, String> formParams = MapsKt.mapOf(formPairs);

            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Each part opens with two dashes and the boundary; for fullName "Ana" the part is
                // that line, the disposition line, a blank line, then Ana followed by CRLF.
                dataOutputStream.writeBytes("--" + this.boundary + "\r\n");
                dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n");
                // UTF-8, as writeBytes would drop the high byte of each char of a non-Latin name.
                dataOutputStream.write((value + "\r\n").getBytes(StandardCharsets.UTF_8));
            }

            // Holds at most one entry, under avatar; an empty map leaves a body with only the two
            // text fields.
            HashMap<String, FilePart> fileParts = buildFileParts();

            for (Map.Entry<String, FilePart> entry : fileParts.entrySet()) {
                String key = entry.getKey();
                FilePart part = entry.getValue();
                dataOutputStream.writeBytes("--" + this.boundary + "\r\n");
                dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + key +
                        "\"; filename=\"" + part.fileName + "\"\r\n");
                dataOutputStream.writeBytes("Content-Type: " + part.contentType + "\r\n\r\n");
                // Image bytes go out unchanged, and the CRLF after them makes the next delimiter
                // start on its own line.
                dataOutputStream.write(part.bytes);
                dataOutputStream.writeBytes("\r\n");
            }

            // The trailing two dashes mark the final delimiter that ends the multipart body.
            dataOutputStream.writeBytes("--" + this.boundary + "--\r\n");

        } catch (Exception e) {
            AppLog.logError("Gagal menyusun Body: ", e.getMessage(), "VOLLEY_MULTIPART");
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public final String getBodyContentType() {
        return "multipart/form-data;boundary=" + this.boundary;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String accessToken = this.preferences.getString("access_token", "");
        // A missing or empty token sends no Authorization header at all, rather than an empty
        // bearer value.
        if (accessToken != null && accessToken.length() != 0) {
            headers.put("Authorization", "Bearer " + accessToken);
        }
        return headers;
    }

    @Override
    public final Response<Object> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // The NetworkResponse itself becomes the result, with cache metadata from its headers;
            // deliverResponse depends on this when it casts back to NetworkResponse.
            return Response.<Object>success(networkResponse, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public final void deliverResponse(Object response) {
        NetworkResponse networkResponse = (NetworkResponse) response;
        this.listener.onResponse(networkResponse);
    }

    public final HashMap<String, FilePart> buildFileParts() {
        HashMap<String, FilePart> fileParts = new HashMap<>();
        // A null uri, a null stream or a read failure gives an empty map, so the profile update is
        // still sent without an avatar.
        if (this.imageUri != null) {
            try {
                InputStream inputStream = context.getContentResolver().openInputStream(this.imageUri);
                if (inputStream != null) {
                    byte[] bytes;
                    try {
                        bytes = ByteStreamsKt.readBytes(inputStream);
                    } catch (Throwable t) {
                        // Close the stream while keeping the original failure
                        CloseableKt.closeFinally(inputStream, t);
                        throw t;
                    }
                    CloseableKt.closeFinally(inputStream, null);

                    if (bytes != null) {
                        // The part is always named .jpg and labelled image/jpeg, whatever format
                        // the chosen file has.
                        String fileName = "profile_" + System.currentTimeMillis() + ".jpg";
                        FilePart filePart = new FilePart();
                        filePart.fileName = fileName;
                        filePart.bytes = bytes;
                        filePart.contentType = "image/jpeg";
                        fileParts.put("avatar", filePart);
                    }
                }
            } catch (Exception e) {
                AppLog.logError("Gagal baca file: ", e.getMessage(), "API_CLIENT");
            }
        }
        return fileParts;
    }
}
