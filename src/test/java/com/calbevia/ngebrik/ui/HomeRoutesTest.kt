package com.calbevia.ngebrik.ui

import android.location.Location
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calbevia.ngebrik.AppTestSupport
import io.socket.client.IO
import io.socket.client.Socket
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
import unnamed.HomeEventHandler
import java.util.concurrent.CopyOnWriteArrayList

/** The home screen's tabs, sheets and routes, driven from the launched HomeActivity against stubs/server. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp")
class HomeRoutesTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val sockets = mutableListOf<Socket>()
    private val heard = CopyOnWriteArrayList<String>()
    private lateinit var home: HomeActivity
    private var scenario: ActivityScenario<HomeActivity>? = null

    /** The app's socket lives on in socket.io's threads: it goes too, so the next test's channel is empty. */
    @After
    fun closeUnits() {
        sockets.forEach { it.disconnect() }
        if (::home.isInitialized) home.webRtcManager?.socket?.socket?.disconnect()
        scenario?.close()
    }

    /** A second unit in the same channel, as another phone would be; what it hears goes to [heard]. */
    private fun otherUnit(callSign: String): Socket {
        val login = AppTestSupport.api("POST", "v1/auth/login", JSONObject().put("call_sign", callSign).put("city_id", 3171)).second
        val socket = IO.socket("http://127.0.0.1:${AppTestSupport.port}", IO.Options.builder().setAuth(mapOf("token" to login.getString("accessToken"))).build())
        socket.on("server-message") { heard.add(it[0].toString()) }
        socket.on("unit-location") { heard.add(it[0].toString()) }
        socket.on(Socket.EVENT_CONNECT) { socket.emit("user-online", JSONObject().put("call_sign", callSign).put("channelId", "gelombang-asmara")) }
        sockets.add(socket.connect())
        return socket
    }

    private fun waitFor(condition: () -> Boolean) = AppTestSupport.waitUntil(condition = condition)

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) {
        waitFor { shown(text) }
        compose.onNodeWithText(text, substring = true).performClick()
    }

    private fun openHome(units: Int = 1) {
        scenario = ActivityScenario.launch<HomeActivity>(AppTestSupport.loggedInHomeIntent("YB0MOD")).onActivity { home = it }
        waitFor { home.getChannels().isNotEmpty() && home.remoteUserIds.value.size == units }
    }

    private fun token() = home.getSharedPreferences("NGEBRIK_PREF", 0).getString("access_token", null)

    @Test
    fun tabsOpenEachRoute() {
        openHome()
        listOf("Radar" to "RADAR UNIT", "Jalur" to "DAFTAR JALUR", "Setelan" to "PROFIL YB0MOD", "Radio" to "PTT").forEach { (tab, title) ->
            compose.onNodeWithText(tab).performClick()
            waitFor { shown(title) }
        }
    }

    @Test
    fun moderatorKicksUnitFromOnlineSheet() {
        otherUnit("YC1ABC")
        openHome(units = 2)
        click("ONLINE 2")
        click("KICK")
        waitFor { "Anda dikeluarkan dari jalur" in heard }
    }

    @Test
    fun channelSettingsSheetSavesDescription() {
        openHome()
        compose.onNodeWithText(home.getChannels()[home.getCurrentChannelIndex()].name).performTouchInput { longClick() }
        waitFor { shown("Deskripsi") }
        compose.onNodeWithText("Deskripsi").performTextReplacement("Jalur umum, diubah")
        click("Simpan")
        waitFor { ShadowToast.getTextOfLatestToast() == "✨ Jalur Berhasil Diupdate!" }
        val channels = AppTestSupport.api("GET", "v1/channels", token = token()).second.getJSONArray("data")
        assertEquals("Jalur umum, diubah", channels.getJSONObject(0).getString("description"))
    }

    @Test
    fun radarListsUnitsAndSharesOwnLocation() {
        val unit = otherUnit("YC1ABC")
        openHome(units = 2)
        compose.onNodeWithText("Radar").performClick()
        unit.emit("update-location", JSONObject().put("lat", -6.2).put("lng", 106.8))
        waitFor { shown("YC1ABC  -6.2, 106.8") }
        click("BAGIKAN LOKASI: MATI")
        waitFor { shown("BAGIKAN LOKASI: AKTIF") }
        HomeEventHandler(home, 3).invoke(Location("gps").apply { latitude = -7.25; longitude = 112.75 })
        waitFor { shown("Lokasi saya: -7.25, 112.75") && heard.any { "YB0MOD" in it && "112.75" in it } }
    }

    @Test
    fun choosingPublicChannelJoinsItAndReturnsHome() {
        openHome()
        compose.onNodeWithText("Jalur").performClick()
        click("Jalur Darurat")
        waitFor { shown("PTT") && shown("Jalur Darurat") }
        assertEquals("jalur-darurat", home.getSharedPreferences("NGEBRIK_PREF", 0).getString("last_channel_slug", ""))
    }

    @Test
    fun wrongPrivateChannelPasswordIsRefusedByServer() {
        openHome()
        compose.onNodeWithText("Jalur").performClick()
        click("Ruang Rahasia")
        compose.onNodeWithText("Password").performTextReplacement("salah")
        click("GABUNG")
        waitFor { ShadowToast.getTextOfLatestToast() == "Password salah" }
    }

    @Test
    fun settingsSavesNameAndCity() {
        openHome()
        compose.onNodeWithText("Setelan").performClick()
        waitFor { shown("Nama lengkap") }
        compose.onNodeWithText("Nama lengkap").performTextReplacement("Budi Baru")
        click("Pilih provinsi")
        click("Jawa Timur")
        click("Pilih kota")
        click("Malang")
        click("SIMPAN PROFIL")
        waitFor { ShadowToast.getTextOfLatestToast() == "Profil berhasil diperbarui" }
        val me = AppTestSupport.api("GET", "v1/auth/me", token = token()).second.getJSONObject("data")
        assertEquals("Budi Baru" to 3573, me.getString("full_name") to me.getInt("city_id"))
    }

    @Test
    fun settingsRefusesEmptyName() {
        openHome()
        compose.onNodeWithText("Setelan").performClick()
        waitFor { shown("Nama lengkap") }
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
        assertTrue(home.webRtcManager == null && !home.radioOn.value)
        click("KELUAR")
        val next = shadowOf(home.application).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        assertTrue(home.isFinishing && home.getSharedPreferences("NGEBRIK_PREF", 0).all.isEmpty())
    }

    /** The restart lambda's replay draws MainScreen with the captured arguments, its tabs included. */
    @Test
    fun homeActivityCallReplaysMainScreen() {
        openHome()
        scenario!!.onActivity { a ->
            a.setContent {
                HomeActivityCall(a, "YX9TES", null, null, 0, null, null, null, null, emptyList<Any>(), true, null, "", "", emptyList<Any>(), "",
                    false, emptyMap<String, Any>(), false, null, "", null, 0, null, 0, null, emptyList<Any>(), emptyList<Any>(), null, null, 0, 0, 0
                ).invoke(currentComposer, 0)
            }
        }
        waitFor { shown("YX9TES") && shown("TERHUBUNG") && shown("Setelan") }
    }
}
