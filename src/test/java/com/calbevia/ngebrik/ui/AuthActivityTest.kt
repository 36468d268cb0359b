/*
 * Robolectric tests of the login screen, run against the local backend. launch() reads
 * AppTestSupport.port first, so the backend is up and the app's URLs are set before AuthActivity
 * opens, and @After closes every screen a test opened. One test logs in and checks the recorded
 * home intent, the stored session, the user on the server and the ads flag. The other submits an
 * empty form.
 */
package com.calbevia.ngebrik.ui

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calbevia.ngebrik.AppTestSupport
import com.calbevia.ngebrik.AppTestSupport.waitUntil
import com.calbevia.ngebrik.fillLogin
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class AuthActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter fetched on each use, since each test gets its own Application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun launch() {
        AppTestSupport.port
        AppTestSupport.launch<AuthActivity>(Intent(app, AuthActivity::class.java))
    }

    @After
    fun closeScreens() = AppTestSupport.closeAll()

    @Test
    fun loginWithCallSignAndCityOpensHomeWithTheSession() {
        launch()
        compose.fillLogin("yb9new", "Jawa Barat", "Bandung")
        compose.onNodeWithText("MASUK").performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The call sign was typed as yb9new, so the screen upper-cases it before putting it into
        // the extra.
        assertEquals("YB9NEW", home.getStringExtra("CALL_SIGN"))
        val prefs = app.getSharedPreferences("NGEBRIK_PREF", 0)
        assertEquals(home.getStringExtra("ACCESS_TOKEN"), prefs.getString("access_token", null))
        // The default is an empty string, so a missing key fails just as an empty value does.
        assertFalse(prefs.getString("refresh_token", "").isNullOrEmpty())
        assertFalse(prefs.getString("user_id", "").isNullOrEmpty())
        // The login carried the messaging token, which the server keeps on the user.
        val me = AppTestSupport.api("GET", "v1/auth/me", token = prefs.getString("access_token", null)).second
        assertEquals(FirebaseMessaging.getInstance().blockingGetToken(), me.getJSONObject("data").getString("fcm_token"))
        // The launcher's check-update answer switched the home screen's ads on.
        assertTrue(prefs.getBoolean("ads_show", false))
    }

    @Test
    fun anEmptyCallSignIsRefusedOnTheScreen() {
        launch()
        compose.onNodeWithText("MASUK").performClick()
        // The toast is read straight after the click with no waitUntil, so it is expected to
        // appear within the click's own handling.
        assertEquals("Call sign wajib diisi!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
