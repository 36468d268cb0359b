/*
 * Shared backend and steps for app tests. port starts the local Node backend once per JVM and sets
 * the system properties the app reads, so it must be read before a screen opens. launch() records
 * each screen it opens so that closeAll() can end it. api() and OtherUnit talk to the backend
 * directly, and waitUntil() runs the main looper between checks.
 */
package com.calbevia.ngebrik

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calbevia.ngebrik.service.RadioService
import com.calbevia.ngebrik.ui.HomeActivity
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.time.Duration

/**
 * The stand-in backend (stubs/server) on a free port of 127.0.0.1, started once for the test JVM,
 * and the app's settings pointed at it; plus the few steps every app test shares.
 */
object AppTestSupport {
    val port: Int by lazy {
        // Port 0 makes the OS pick a free port. The socket is closed at once so that the Node
        // server can bind that port.
        val port = ServerSocket(0).use { it.localPort }
        // Walks up from the working directory to the first folder that holds the server script; if
        // no folder has it, first() throws.
        val root = generateSequence(File("").absoluteFile) { it.parentFile }.first { File(it, "stubs/server/server.js").exists() }
        val process = ProcessBuilder("node", "stubs/server/server.js", port.toString()).directory(root).redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = process.inputStream.bufferedReader().readLine()
        // The first output line, with errors merged in, must start with listening. A null line
        // means the output ended before any line was written, and check() throws in either case.
        check(line?.startsWith("listening") == true) { "server did not start: $line" }
        // These are set only after the server has answered. If this block throws, port stays
        // uncomputed and the next read tries again.
        System.setProperty("radio.api.base", "http://127.0.0.1:$port/app/api/")
        System.setProperty("radio.socket.url", "http://127.0.0.1:$port")
        port
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds: for the
     * app's network and socket threads and its timers.
     */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // A condition that is already true returns without running the looper. With the default
        // 10000 ms there are at most about 500 rounds, each made of 20 ms of sleep and 20 ms of
        // looper time.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private val scenarios = mutableListOf<ActivityScenario<*>>()

    /**
     * Launches a screen that closeAll() ends with the test. Lifecycle's AndroidViewModelFactory keeps
     * the first Application it is given in a static field, and Robolectric makes a new Application
     * for each test: the kept one is let go first, so that the screen's view model gets this test's.
     */
    fun <A : Activity> launch(intent: Intent): A {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        var activity: A? = null
        // onActivity runs before launch returns, so activity is set when it is read. The intent
        // must start an A, and that is not checked here.
        ActivityScenario.launch<A>(intent).also { scenarios.add(it) }.onActivity { activity = it }
        return activity!!
    }

    /**
     * Ends the screens of a test, their units leaving the backend, which outlives each test, and
     * their timers stopping, so that nothing of them runs into the next test.
     */
    fun closeAll() {
        scenarios.forEach { scenario ->
            if (scenario.state != Lifecycle.State.DESTROYED) {
                scenario.onActivity { (it as? HomeActivity)?.radioClient?.socket?.socket?.close() }
            }
            scenario.close()
        }
        scenarios.clear()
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
        // Codes of 400 and above are read from the error stream. Either way the body must parse as
        // one JSON object, so a 401 reply returns 401 paired with its error object.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return connection.responseCode to JSONObject(stream.bufferedReader().readText())
    }

    /**
     * Grants the runtime permissions a user would, and makes binding RadioService give a running
     * service's binder (Robolectric binds nothing by itself).
     */
    fun bindRadioService() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        app.grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(RadioService::class.java).create().get()
        val serviceIntent = Intent(context, RadioService::class.java)
        // After this, a bind with an intent equal to serviceIntent gets this binder, so call it
        // before the screen binds.
        app.setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(context, RadioService::class.java), service.onBind(serviceIntent)
        )
    }

    /**
     * Logs callSign in on the backend and stores the session as the login screen does, ready for
     * the home screen.
     */
    fun loggedInHomeIntent(callSign: String): Intent {
        // Read only to start the backend and set the app's URLs before the login call.
        port
        val login = api("POST", "v1/auth/login", JSONObject().put("call_sign", callSign).put("city_id", 3171)).second
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the session is stored before
        // the intent is returned.
        context.getSharedPreferences("NGEBRIK_PREF", 0).edit()
            .putString("access_token", login.getString("accessToken"))
            .putString("refresh_token", login.getString("refreshToken"))
            .putString("user_id", login.getJSONObject("user").getString("id"))
            .commit()
        bindRadioService()
        // callSign goes into the extra unchanged, while the login screen's own intent carries it
        // upper-cased, as AuthActivityTest shows.
        return Intent(context, HomeActivity::class.java)
            .putExtra("CALL_SIGN", callSign)
            .putExtra("ACCESS_TOKEN", login.getString("accessToken"))
    }
}

/** A second device on the channel: a plain socket.io client that records what the server sends it. */
class OtherUnit(callSign: String, channel: String = "gelombang-asmara") {
    /**
     * A thread-safe queue, because the socket callbacks run on a different thread from the one
     * next() polls from.
     */
    val events = java.util.concurrent.LinkedBlockingQueue<Pair<String, Any?>>()
    val socket: io.socket.client.Socket

    init {
        val login = AppTestSupport.api("POST", "v1/auth/login", JSONObject().put("call_sign", callSign).put("city_id", 3273)).second
        val options = io.socket.client.IO.Options.builder().setAuth(mapOf("token" to login.getString("accessToken"))).build()
        socket = io.socket.client.IO.socket("http://127.0.0.1:${AppTestSupport.port}", options)
        // The listeners are registered before connect(), so events that arrive right after
        // connecting are recorded. Each entry keeps only the first argument, or null if there is
        // none.
        listOf("channel-users", "active-talker", "webrtc-offer", "webrtc-answer", "webrtc-ice-candidate", "server-message", "unit-location").forEach { event ->
            socket.on(event) { args -> events.add(event to args.firstOrNull()) }
        }
        socket.on(io.socket.client.Socket.EVENT_CONNECT) {
            socket.emit("user-online", JSONObject().put("userId", login.getJSONObject("user").getString("id"))
                .put("call_sign", callSign).put("channelId", channel))
        }
        socket.connect()
    }

    /** The next event of that name within the time, skipping others, while the app runs. */
    fun next(event: String, timeoutMs: Long = 10_000): Any? {
        var found: Any? = null
        AppTestSupport.waitUntil(timeoutMs) {
            // Events polled before a match are dropped, and later ones stay queued. A null payload
            // is stored as Unit, so the result is never null, and a timeout throws from waitUntil.
            // For example, with active-talker and then a null channel-users queued, next of
            // channel-users drops the talker and returns Unit.
            generateSequence { events.poll() }.firstOrNull { it.first == event }?.also { found = it.second ?: Unit } != null
        }
        return found
    }

    fun close() = socket.close()
}

/** Fills the login screen as a user does: call sign, province, then city once its list is in. */
fun androidx.compose.ui.test.junit4.ComposeTestRule.fillLogin(callSign: String, province: String, city: String) {
    fun visible(text: String) = onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
    AppTestSupport.waitUntil { visible("Pilih provinsi") }
    onNode(androidx.compose.ui.test.hasText("Call sign")).performTextInput(callSign)
    onNode(androidx.compose.ui.test.hasText("Pilih provinsi")).performClick()
    AppTestSupport.waitUntil { visible(province) }
    onNode(androidx.compose.ui.test.hasText(province)).performClick()
    // The city picker opens only once the province's cities have arrived.
    AppTestSupport.waitUntil {
        // The click sits inside the condition, so it repeats each round until the city shows. If
        // no Pilih kota node exists, the click throws instead of retrying.
        onNode(androidx.compose.ui.test.hasText("Pilih kota")).performClick()
        visible(city)
    }
    onNode(androidx.compose.ui.test.hasText(city)).performClick()
}
