/*
 * Runs the real login flow once under Robolectric. Reading AppTestSupport.port starts the backend,
 * and the login screen is then filled and submitted. The home screen is launched from the intent
 * the login recorded, and everything is closed with AppTestSupport.closeAll(). show() waits for
 * Compose to go idle, prints each root's whole semantics tree, and draws the decor view into a
 * PNG; native graphics mode makes that drawing produce real pixels.
 */
package com.calbevia.ngebrik

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calbevia.ngebrik.AppTestSupport.waitUntil
import com.calbevia.ngebrik.ui.AuthActivity
import com.calbevia.ngebrik.ui.HomeActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import unnamed.ConnectionState

/**
 * The README's start command (not a test: its name keeps it out of the test run). Starts the
 * stand-in backend, opens the launcher, logs in as a user would and lands on the home screen,
 * printing what each screen shows and saving screenshots under app/target/screens.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(name: String, activity: Activity) {
        compose.waitForIdle()
        println("===== $name =====\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory. mkdirs() makes the folder on first use,
        // and an existing file of the same name is overwritten.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    @Test
    fun start() {
        // Reading port here starts the backend and sets the app's URLs before AuthActivity opens.
        println("backend: http://127.0.0.1:${AppTestSupport.port}")
        val login = AppTestSupport.launch<AuthActivity>(Intent(ApplicationProvider.getApplicationContext(), AuthActivity::class.java))
        waitUntil { compose.onAllNodes(hasText("Pilih provinsi")).fetchSemanticsNodes().isNotEmpty() }
        show("login", login)
        // The callsign system property, when set, replaces the default call sign.
        compose.fillLogin(System.getProperty("callsign", "YB0MOD"), "DKI Jakarta", "Jakarta Selatan")
        compose.onNodeWithText("MASUK").performClick()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Robolectric only records the start, so the home screen is launched by hand from the
        // recorded intent.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val homeIntent = shadowOf(app).nextStartedActivity
        // This runs before HomeActivity opens, so that the activity's bind gets the service
        // binder.
        AppTestSupport.bindRadioService()
        val home = AppTestSupport.launch<HomeActivity>(homeIntent)
        waitUntil { home.connectionState.value == ConnectionState.CONNECTED && home.getChannels().isNotEmpty() }
        show("home", home)
        AppTestSupport.closeAll()
    }
}
