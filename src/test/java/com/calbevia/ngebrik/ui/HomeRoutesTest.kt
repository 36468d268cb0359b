/*
 * Exercises the home screen's tabs, sheets and routes on a 1000 dp tall screen, with each test
 * launching HomeActivity as YB0MOD through openHome. openHome waits until channels are loaded and
 * the screen lists the expected number of units, its own included, so extra OtherUnit clients must
 * be created first through otherUnit, which also records them for closing after the test.
 * Interaction goes through shown and click, which match text by substring and wait for it, since
 * most changes arrive after a server round trip. token gives the saved access token for checking
 * results straight against the REST API.
 */
package com.calbevia.ngebrik.ui

import android.location.Location
import android.location.LocationManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calbevia.ngebrik.AppTestSupport
import com.calbevia.ngebrik.OtherUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.HomeActivityCall

/** The home screen's tabs, sheets and routes, driven from the launched HomeActivity against stubs/server. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp")
class HomeRoutesTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Every unit a test opens is kept here so closeUnits can close it even when the test fails.
     */
    private val units = mutableListOf<OtherUnit>()
    /**
     * Set only by openHome; token() and every check on the screen need openHome to have run first.
     */
    private lateinit var home: HomeActivity

    /** The units of a test leave the backend with it, so the next test's channel is empty. */
    @After
    fun closeUnits() {
        units.forEach { it.close() }
        AppTestSupport.closeAll()
    }

    private fun otherUnit(callSign: String) = OtherUnit(callSign).also { units += it }

    private fun waitFor(condition: () -> Boolean) = AppTestSupport.waitUntil(condition = condition)

    /**
     * Unlike onNodeWithText, this returns false instead of failing when no node matches, so it can
     * be polled.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) {
        waitFor { shown(text) }
        compose.onNodeWithText(text, substring = true).performClick()
    }

    /**
     * units counts the screen's own entry: with one OtherUnit created beforehand, openHome(units =
     * 2) waits until both are listed.
     */
    private fun openHome(units: Int = 1) {
        home = AppTestSupport.launch(AppTestSupport.loggedInHomeIntent("YB0MOD"))
        waitFor { home.getChannels().isNotEmpty() && home.remoteUserIds.value.size == units }
    }

    private fun token() = home.getSharedPreferences("NGEBRIK_PREF", 0).getString("access_token", null)

    @Test
    fun tabsOpenEachRoute() {
        openHome()
        // Each tab label is clicked and the route's heading awaited; Radio comes last and returns
        // to the PTT panel.
        listOf("Radar" to "RADAR UNIT", "Jalur" to "DAFTAR JALUR", "Setelan" to "PROFIL YB0MOD", "Radio" to "PTT").forEach { (tab, title) ->
            compose.onNodeWithText(tab).performClick()
            waitFor { shown(title) }
        }
    }

    @Test
    fun moderatorKicksUnitFromOnlineSheet() {
        val unit = otherUnit("YC1ABC")
        openHome(units = 2)
        // The online button shows the count, 2 here, and opens the sheet where the moderator
        // removes the other unit, which then gets the server's message.
        click("ONLINE 2")
        click("KELUARKAN")
        assertEquals("Anda dikeluarkan dari jalur", unit.next("server-message"))
    }

    @Test
    fun channelSettingsSheetSavesDescription() {
        openHome()
        // A long press on the current channel's name opens its settings sheet.
        compose.onNodeWithText(home.getChannels()[home.getCurrentChannelIndex()].name).performTouchInput { longClick() }
        waitFor { shown("Deskripsi") }
        compose.onNodeWithText("Deskripsi").performTextReplacement("Jalur umum, diubah")
        click("Simpan")
        waitFor { ShadowToast.getTextOfLatestToast() == "✨ Jalur Berhasil Diupdate!" }
        // The saved description must reach the server, checked on the first channel through the
        // REST API.
        val channels = AppTestSupport.api("GET", "v1/channels", token = token()).second.getJSONArray("data")
        assertEquals("Jalur umum, diubah", channels.getJSONObject(0).getString("description"))
        // Reopened, the sheet starts from the saved values.
        waitFor { !shown("Deskripsi") && home.getChannels()[0].description == "Jalur umum, diubah" }
        // The wait above makes sure the sheet has closed and the screen's channel list holds the
        // new text before the sheet is reopened.
        compose.onNodeWithText(home.getChannels()[0].name).performTouchInput { longClick() }
        waitFor { shown("Jalur umum, diubah") }
    }

    @Test
    fun radarListsUnitsAndSharesOwnLocation() {
        val unit = otherUnit("YC1ABC")
        openHome(units = 2)
        compose.onNodeWithText("Radar").performClick()
        // The other unit's position is listed under its call sign.
        unit.socket.emit("update-location", JSONObject().put("lat", -6.2).put("lng", 106.8))
        waitFor { shown("YC1ABC  -6.2, 106.8") }
        click("BAGIKAN LOKASI: MATI")
        waitFor { shown("BAGIKAN LOKASI: AKTIF") }
        // Positions come from the location manager's GPS provider, each past the 5 s update interval.
        val gps = shadowOf(home.getSystemService(LocationManager::class.java)!!)
        // Each fix sets elapsed realtime from seconds, so fixes at 10, 20 and 30 s are 10 s apart,
        // past the 5 s interval.
        fun position(seconds: Long, lat: Double, lng: Double) = gps.simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = lat; longitude = lng; elapsedRealtimeNanos = seconds * 1_000_000_000 })
        position(10, -7.25, 112.75)
        waitFor { shown("Lokasi saya: -7.25, 112.75") }
        // With sharing on, every new own position reaches the other unit with this unit's call
        // sign.
        val shared = unit.next("unit-location") as JSONObject
        assertEquals("YB0MOD" to 112.75, shared.getString("call_sign") to shared.getDouble("lng"))
        position(20, -7.3, 112.8)
        waitFor { shown("Lokasi saya: -7.3, 112.8") }
        assertEquals(112.8, (unit.next("unit-location") as JSONObject).getDouble("lng"), 0.0)
        // Sharing off: the own position still moves on the radar, but nothing reaches the channel.
        click("BAGIKAN LOKASI: AKTIF")
        waitFor { shown("BAGIKAN LOKASI: MATI") }
        position(30, -7.35, 112.85)
        waitFor { shown("Lokasi saya: -7.35, 112.85") }
        // A 1000 ms wait with no unit-location event shows the position was not sent once sharing
        // is off.
        assertTrue(runCatching { unit.next("unit-location", 1_000) }.isFailure)
    }

    @Test
    fun choosingPublicChannelJoinsItAndReturnsHome() {
        openHome()
        compose.onNodeWithText("Jalur").performClick()
        click("Jalur Darurat")
        waitFor { shown("PTT") && shown("Jalur Darurat") }
        // Joining from the list also saves the channel's slug.
        assertEquals("jalur-darurat", home.getSharedPreferences("NGEBRIK_PREF", 0).getString("last_channel_slug", ""))
    }

    @Test
    fun privateChannelMovesOnlyWhenTheServerTakesItsPassword() {
        openHome()
        val prefs = home.getSharedPreferences("NGEBRIK_PREF", 0)
        // Opens the private channel's password prompt, types the password and submits it.
        fun join(password: String) {
            click("Ruang Rahasia")
            compose.onNodeWithText("Kata sandi").performTextReplacement(password)
            click("GABUNG")
        }
        compose.onNodeWithText("Jalur").performClick()
        join("salah")
        waitFor { ShadowToast.getTextOfLatestToast() == "Password salah" }
        // The refusal leaves the panel, the saved channel and the service on the old channel.
        assertEquals(0, home.getCurrentChannelIndex())
        // Index 2 is the private channel in the loaded list; neither the saved slug nor the
        // service's channel may point at it after the refusal.
        assertTrue(prefs.getString("last_channel_slug", null) != "ruang-rahasia" && home.getRadioService()?.channelId != home.getChannels()[2].id)
        join("rahasia123")
        waitFor { shown("PTT") && shown("Ruang Rahasia") }
        assertEquals("ruang-rahasia", prefs.getString("last_channel_slug", null))
    }

    @Test
    fun settingsSavesNameAndCity() {
        openHome()
        // A nonzero city index shows the profile has loaded before the settings route is opened.
        waitFor { home.getViewModel().cityIndex.intValue != 0 }
        compose.onNodeWithText("Setelan").performClick()
        // The profile's city (v1/auth/me) is what settings starts from.
        waitFor { shown("Nama lengkap") && shown("Jakarta Selatan") }
        compose.onNodeWithText("Nama lengkap").performTextReplacement("Budi Sétiawan")
        click("Pilih provinsi")
        click("Jawa Timur")
        click("Pilih kota")
        click("Malang")
        click("SIMPAN PROFIL")
        waitFor { ShadowToast.getTextOfLatestToast() == "Profil berhasil diperbarui" }
        val me = AppTestSupport.api("GET", "v1/auth/me", token = token()).second.getJSONObject("data")
        // The server must hold the new name, accented letter included, and the chosen city's id.
        assertEquals("Budi Sétiawan" to 3573, me.getString("full_name") to me.getInt("city_id"))
    }

    @Test
    fun settingsRefusesEmptyName() {
        openHome()
        compose.onNodeWithText("Setelan").performClick()
        waitFor { shown("Nama lengkap") }
        // A name of a single space counts as empty and is refused.
        compose.onNodeWithText("Nama lengkap").performTextReplacement(" ")
        click("SIMPAN PROFIL")
        assertEquals("Nama tidak boleh kosong!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun radioSwitchOffDisconnectsAndLogoutOpensLogin() {
        openHome()
        compose.onNodeWithText("Setelan").performClick()
        click("RADIO: AKTIF")
        waitFor { shown("RADIO: MATI") }
        // Turning the radio off drops the radio client and clears radioOn.
        assertTrue(home.radioClient == null && !home.radioOn.value)
        click("KELUAR")
        val next = shadowOf(home.application).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        // Logout finishes the screen, opens the login screen and clears every saved preference.
        assertTrue(home.isFinishing && home.getSharedPreferences("NGEBRIK_PREF", 0).all.isEmpty())
    }

    /** The restart lambda's replay draws MainScreen with the captured arguments, its tabs included. */
    @Test
    fun homeActivityCallReplaysMainScreen() {
        openHome()
        home.runOnUiThread {
            home.setContent {
                // The arguments are positional and only the call sign, YX9TES, is checked on
                // screen; the returned lambda is invoked with the current composer inside
                // setContent.
                HomeActivityCall(home, "YX9TES", null, null, 0, null, null, null, null, emptyList<Any>(), true, null, "", "", emptyList<Any>(), "",
                    false, emptyMap<String, Any>(), false, null, "", null, 0, null, 0, null, emptyList<Any>(), emptyList<Any>(), null, null, 0, 0, 0
                ).invoke(currentComposer, 0)
            }
        }
        waitFor { shown("YX9TES") && shown("TERHUBUNG") && shown("Setelan") }
    }
}
