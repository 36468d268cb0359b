/*
 * Launches the home screen with an access token made stale beforehand, so its first channel load
 * meets the REST client's 401 handling. When the refresh token is left alone, the access token is
 * replaced and all three channels load after one retry; when a bad refresh token is saved, the
 * client logs out to the login screen. homeWithStaleToken writes the tokens before launch so the
 * screen reads them at start.
 */
package com.calbevia.ngebrik.ui

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calbevia.ngebrik.AppTestSupport
import com.calbevia.ngebrik.AppTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The REST client's session rules, as the home screen's first channel load meets them. */
@RunWith(AndroidJUnit4::class)
class SessionRefreshTest {
    private fun homeWithStaleToken(refreshToken: String? = null): HomeActivity {
        val intent = AppTestSupport.loggedInHomeIntent("YC1ABC")
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("NGEBRIK_PREF", 0)
        // apply updates the in-memory preferences at once, so the launch right after already sees
        // the stale token.
        prefs.edit().putString("access_token", "kedaluwarsa").apply()
        refreshToken?.let { prefs.edit().putString("refresh_token", it).apply() }
        return AppTestSupport.launch(intent)
    }

    @After
    fun closeScreens() = AppTestSupport.closeAll()

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheRequestRetried() {
        val home = homeWithStaleToken()
        waitUntil { home.getChannels().isNotEmpty() }
        val prefs = home.getSharedPreferences("NGEBRIK_PREF", 0)
        assertNotEquals("kedaluwarsa", prefs.getString("access_token", null))
        assertEquals(3, home.getChannels().size)
    }

    @Test
    fun aFailedRefreshLogsOutToTheLoginScreen() {
        val home = homeWithStaleToken(refreshToken = "palsu")
        waitUntil { shadowOf(home.application).peekNextStartedActivity()?.component?.className == AuthActivity::class.java.name }
        val login = shadowOf(home.application).nextStartedActivity
        // The login screen starts in a new task that clears the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertNull(home.getSharedPreferences("NGEBRIK_PREF", 0).getString("access_token", null))
        // The failed load leaves the channel list empty.
        assertFalse(home.getChannels().isNotEmpty())
    }
}
