package com.calbevia.ngebrik

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calbevia.ngebrik.service.RadioService
import com.calbevia.ngebrik.ui.HomeActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * The stand-in backend (stubs/server) on a free port of 127.0.0.1, started once for the test JVM,
 * and the app's settings pointed at it; plus the few steps every app test shares.
 */
object AppTestSupport {
    val port: Int by lazy {
        val port = ServerSocket(0).use { it.localPort }
        val root = generateSequence(File("").absoluteFile) { it.parentFile }.first { File(it, "stubs/server/server.js").exists() }
        val process = ProcessBuilder("node", "stubs/server/server.js", port.toString()).directory(root).redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = process.inputStream.bufferedReader().readLine()
        check(line?.startsWith("listening") == true) { "server did not start: $line" }
        System.setProperty("ngebrik.api.base", "http://127.0.0.1:$port/app/api/")
        System.setProperty("ngebrik.socket.url", "http://127.0.0.1:$port")
        port
    }

    /** Runs the main looper until the condition holds, for the app's network and socket threads. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Plain HTTP call to the backend, as a second device or a test check would make it. */
    fun api(method: String, path: String, body: JSONObject? = null, token: String? = null): Pair<Int, JSONObject> {
        val connection = URL("http://127.0.0.1:$port/app/api/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return connection.responseCode to JSONObject(stream.bufferedReader().readText())
    }

    /**
     * Logs callSign in on the backend and stores the session as the login screen does, then makes
     * the service's binder what binding RadioService gives (Robolectric binds nothing by itself).
     */
    fun loggedInHomeIntent(callSign: String): Intent {
        port
        val login = api("POST", "v1/auth/login", JSONObject().put("call_sign", callSign).put("city_id", 3171)).second
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("NGEBRIK_PREF", 0).edit()
            .putString("access_token", login.getString("accessToken"))
            .putString("refresh_token", login.getString("refreshToken"))
            .putString("user_id", login.getJSONObject("user").getString("id"))
            .commit()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        app.grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(RadioService::class.java).create().get()
        val serviceIntent = Intent(context, RadioService::class.java)
        app.setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(context, RadioService::class.java), service.onBind(serviceIntent)
        )
        return Intent(context, HomeActivity::class.java)
            .putExtra("CALL_SIGN", callSign)
            .putExtra("ACCESS_TOKEN", login.getString("accessToken"))
    }
}
