/*
 * Drives the home screen under Robolectric against a live backend: AppTestSupport launches
 * HomeActivity already logged in, and OtherUnit instances join the same channel as second clients
 * over the socket, sending events and awaiting them by name. Every test either starts from
 * launchHome, which returns only once the socket is connected and channels are loaded, or launches
 * without a token to see the screen refuse to start. The tests cover channel switching and its
 * server-side counts, push-to-talk from the button, volume key and media button, the volume dial,
 * and WebRTC offer, answer and candidate exchange in both directions. They also cover the
 * foreground service that a second screen reuses, and AppTestSupport.closeAll runs after each test
 * so no screen carries over.
 */
package com.calbevia.ngebrik.ui

import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.media.session.MediaSession
import android.media.session.MediaSessionManager.RemoteUserInfo
import android.view.KeyEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calbevia.ngebrik.AppTestSupport
import com.calbevia.ngebrik.AppTestSupport.waitUntil
import com.calbevia.ngebrik.OtherUnit
import com.calbevia.ngebrik.service.RadioService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import unnamed.ConnectionState

@RunWith(AndroidJUnit4::class)
class HomeActivityTest {
    /**
     * The empty rule opens no activity of its own; its finders search whatever Compose content the
     * activities launched through AppTestSupport show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun closeScreens() = AppTestSupport.closeAll()

    /**
     * Waits for both CONNECTED and a non-empty channel list, because channel switching, PTT and
     * the server counts all need the unit to be in a channel before a test acts.
     */
    private fun launchHome(intent: Intent = AppTestSupport.loggedInHomeIntent("YB0MOD")): HomeActivity {
        val home = AppTestSupport.launch<HomeActivity>(intent)
        waitUntil { home.connectionState.value == ConnectionState.CONNECTED && home.getChannels().isNotEmpty() }
        return home
    }

    /** The other unit's own peer connection hands what it creates to onCreated. */
    private fun created(onCreated: (SessionDescription?) -> Unit) = object : SdpObserver {
        override fun onCreateSuccess(description: SessionDescription?) = onCreated(description)
        // Only a successful create is passed on; set results and failures are ignored, so a failed
        // create leaves the caller's variable null and its later !! throws.
        override fun onSetSuccess() {}
        override fun onCreateFailure(error: String?) {}
        override fun onSetFailure(error: String?) {}
    }

    @Test
    fun withoutTokenTheHomeScreenToastsAndCloses() {
        // The intent carries no login extras, so no access token reaches the screen: it shows the
        // toast and finishes during launch, which is why the scenario is already DESTROYED when
        // checked.
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)
        ActivityScenario.launch<HomeActivity>(intent).use { scenario ->
            assertEquals("Token Hilang, Login Ulang!", ShadowToast.getTextOfLatestToast())
            assertEquals(Lifecycle.State.DESTROYED, scenario.state)
        }
    }

    @Test
    fun homeShowsCallSignChannelConnectionAndTheAdsBanner() {
        val intent = AppTestSupport.loggedInHomeIntent("YB0MOD")
        // Preferences are committed synchronously before launch so the screen reads ads_show and
        // the saved channel id on its first start.
        ApplicationProvider.getApplicationContext<android.content.Context>().getSharedPreferences("NGEBRIK_PREF", 0)
            .edit().putBoolean("ads_show", true).putString("last_channel_id", "1").commit()
        val home = launchHome(intent)
        // The saved channel is the first, where the index already stands: it is selected all the same.
        assertEquals("gelombang-asmara", home.getViewModel().selectedChannel.value?.slug)
        compose.onNodeWithText("Iklan", substring = true).assertExists()
        compose.onNodeWithText("YB0MOD").assertExists()
        compose.onNodeWithText("Gelombang Asmara").assertExists()
        compose.onNodeWithText("TERHUBUNG").assertExists()
        // A switch renames the channel shown on the panel, so the second channel's name must
        // replace the first's.
        HomeActivity.switchToNextChannel(home)
        compose.onNodeWithText("Jalur Darurat").assertExists()
    }

    @Test
    fun nextAndPreviousChannelWrapAndMoveTheUnitOnTheServer() {
        val home = launchHome()
        val token = home.getSharedPreferences("NGEBRIK_PREF", 0).getString("access_token", null)
        // Reads the server's online_count for one channel slug through the REST API with the
        // screen's saved access token, so the counts come from the server and not from the
        // screen's own state.
        fun online(slug: String) = AppTestSupport.api("GET", "v1/channels", token = token).second.getJSONArray("data")
            .let { list -> (0 until list.length()).map { list.getJSONObject(it) }.first { it.getString("slug") == slug } }
            .getInt("online_count")
        // From index 0, next moves to index 1, and the current channel follows the list at that
        // index.
        HomeActivity.switchToNextChannel(home)
        assertEquals(1, home.getCurrentChannelIndex())
        assertEquals(home.getChannels()[1], home.currentChannel.value)
        // Server counts change only after the socket move, so this polls; the old channel must
        // drop back to 0 once the unit leaves it.
        waitUntil { online("jalur-darurat") == 1 && online("gelombang-asmara") == 0 }
        HomeActivity.switchToPreviousChannel(home)
        waitUntil { online("gelombang-asmara") == 1 }
        // Previous from index 0 wraps to the last index, size - 1, which is ruang-rahasia here;
        // next from there wraps back to 0.
        HomeActivity.switchToPreviousChannel(home)
        assertEquals(home.getChannels().size - 1, home.getCurrentChannelIndex())
        waitUntil { online("ruang-rahasia") == 1 && online("gelombang-asmara") == 0 }
        HomeActivity.switchToNextChannel(home)
        assertEquals(0, home.getCurrentChannelIndex())
        // The last switch also saves the channel's slug, which a later start reads back.
        assertEquals("gelombang-asmara", home.getSharedPreferences("NGEBRIK_PREF", 0).getString("last_channel_slug", null))
    }

    @Test
    fun pttByButtonAndVolumeKeyTalksAndIsRefusedWhileAnotherUnitTalks() {
        val home = launchHome()
        val other = OtherUnit("YC1ABC")
        try {
            // Waiting for the user list makes sure both units are in the channel before the press,
            // so the other unit receives the talker events.
            other.next("channel-users")
            // Holding the button enables the local audio track and announces this unit as talker;
            // while it is held the label changes, which is why the release is found by the other
            // text.
            compose.onNodeWithText("PTT").performTouchInput { down(center) }
            assertNotNull(other.next("active-talker"))
            assertTrue(home.peerConnectionManager!!.localAudioTrack!!.enabled())
            compose.onNodeWithText("LEPAS").performTouchInput { up() }
            // The release announces the talker again; this helper gives that event as Unit, where
            // a press gives a non-null payload.
            assertEquals(Unit, other.next("active-talker"))
            assertFalse(home.peerConnectionManager!!.localAudioTrack!!.enabled())

            // Volume down acts as a PTT key, and onKeyDown returns true, so the key is reported as
            // handled rather than passed on.
            assertTrue(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null))
            assertNotNull(other.next("active-talker"))
            home.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, null)
            assertEquals(Unit, other.next("active-talker"))

            // Once the other unit is the active talker, a press from this unit is refused and the
            // PTT state stays released.
            other.socket.emit("start-talking")
            waitUntil { home.activeTalker.value != null }
            home.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null)
            assertFalse(home.isPttPressed())
        } finally {
            other.close()
        }
    }

    @Test
    fun aMediaButtonTalksAfterAGarbageCollection() {
        val home = launchHome()
        // The platform session delivers the button; it reaches the app's session only weakly.
        val session = home.mediaSession!!.mediaSession as MediaSession
        // dispatchMediaButton is private on MediaSession, so reflection delivers the key event the
        // way the platform session would.
        val dispatch = MediaSession::class.java.getDeclaredMethod("dispatchMediaButton", RemoteUserInfo::class.java, Intent::class.java)
        dispatch.isAccessible = true
        // Collecting before the dispatch means anything held only weakly is gone; the press must
        // still reach PTT.
        System.gc()
        val press = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
        // RemoteUserInfo takes the sender's package name, pid and uid.
        dispatch.invoke(session, RemoteUserInfo("android", 0, 0), Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, press))
        waitUntil { home.isPttPressed() }
    }

    @Test
    fun oneDragOnTheDialTurnsTheVolumeOverSeveralSteps() {
        launchHome()
        val audio = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(AudioManager::class.java)!!
        // The dial, 96 dp across, sits centred right under the status line.
        val status = compose.onNodeWithText("SIAGA").fetchSemanticsNode().boundsInRoot
        // r = 40 dp keeps the touch inside the dial's 48 dp radius.
        val r = with(compose.density) { 40.dp.toPx() }
        val centre = Offset(status.center.x, status.bottom + with(compose.density) { 48.dp.toPx() })
        // The drag starts at the top of the dial and moves to its right edge, a quarter turn
        // clockwise, and the pointer stays down for the next gesture.
        compose.onRoot().performTouchInput { down(centre - Offset(0f, r)); moveTo(centre + Offset(r, 0f)) }
        // The first step changes the volume; the same drag goes on to the end of the dial.
        compose.onRoot().performTouchInput { moveTo(centre + Offset(r, r) * 0.7f); up() }
        // One continuous drag must reach the stream's maximum volume, not just its first step.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun anotherUnitGetsAnOfferAndItsAnswerAndCandidateAreApplied() {
        val home = launchHome()
        val other = OtherUnit("YD3XYZ")
        try {
            // Waits until the screen lists the other unit's socket id before talking, since the
            // offer is awaited from that unit.
            waitUntil { home.remoteUserIds.value.contains(other.socket.id()) }
            // Talking makes this screen send an offer, and its own peer for the other unit stays
            // in HAVE_LOCAL_OFFER until an answer comes.
            home.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null)
            val offer = other.next("webrtc-offer") as JSONObject
            val peer = home.peerConnectionManager!!.peers[other.socket.id()]!!
            assertEquals(PeerConnection.SignalingState.HAVE_LOCAL_OFFER, peer.signalingState())
            // The other unit answers from its own peer connection.
            val remote = PeerConnectionFactory.builder().createPeerConnectionFactory()
                .createPeerConnection(PeerConnection.RTCConfiguration(emptyList()), PeerConnection.Observer { })!!
            var answer: SessionDescription? = null
            val observer = created { answer = it }
            // The same observer serves both calls; only createAnswer's success fills answer.
            remote.setRemoteDescription(observer, SessionDescription(SessionDescription.Type.OFFER, offer.getString("offer")))
            remote.createAnswer(observer, MediaConstraints())
            // fromSocketId is this screen's socket id, used to address the answer and the
            // candidate back to it.
            val me = offer.getString("fromSocketId")
            other.socket.emit("send-answer", JSONObject().put("answer", answer!!.description).put("toSocketId", me))
            waitUntil { peer.signalingState() == PeerConnection.SignalingState.STABLE }
            // A host candidate on loopback for the first media line, sdpMid 0 and index 0, is what
            // the peer must record.
            val candidate = JSONObject().put("candidate", "candidate:1 1 udp 1 127.0.0.1 9 typ host").put("sdpMid", "0").put("sdpMLineIndex", 0)
            other.socket.emit("webrtc-ice-candidate", JSONObject().put("to", me).put("candidate", candidate))
            waitUntil { peer.remoteCandidates.isNotEmpty() }
            // A third unit's arrival keeps the live connection, and no peer is made to this unit itself.
            val third = OtherUnit("YC1ABC")
            try {
                waitUntil { home.remoteUserIds.value.contains(third.socket.id()) }
                // assertSame shows the existing peer object was kept, not rebuilt, when the user
                // list changed.
                assertSame(peer, home.peerConnectionManager!!.peers[other.socket.id()])
                assertFalse(home.peerConnectionManager!!.peers.containsKey(me))
            } finally {
                third.close()
            }
        } finally {
            other.close()
        }
    }

    @Test
    fun aTalkingUnitsOfferIsAnsweredAndItsAudioPlaysOnTheSpeaker() {
        val home = launchHome()
        val other = OtherUnit("YC1ABC")
        try {
            waitUntil { home.remoteUserIds.value.contains(other.socket.id()) }
            // The other unit talks: its peer sends its mic track and offers it to this unit.
            val factory = PeerConnectionFactory.builder().createPeerConnectionFactory()
            val remote = factory.createPeerConnection(PeerConnection.RTCConfiguration(emptyList()), PeerConnection.Observer { })!!
            // The mic track makes the offer carry audio for this screen to receive and play.
            remote.addTrack(factory.createAudioTrack("mic", factory.createAudioSource(MediaConstraints())))
            var offer: SessionDescription? = null
            remote.createOffer(created { offer = it }, MediaConstraints())
            // The offer is addressed to this screen's own socket id.
            val me = home.radioClient!!.socket!!.id
            other.socket.emit("webrtc-offer", JSONObject().put("to", me).put("sdp", offer!!.description).put("channel", "gelombang-asmara"))
            // The answer comes back from this screen's socket id, and by then its peer for the
            // other unit is already STABLE.
            val answer = other.next("webrtc-answer") as JSONObject
            assertEquals(me, answer.getString("fromSocketId"))
            val peer = home.peerConnectionManager!!.peers[other.socket.id()]!!
            assertEquals(PeerConnection.SignalingState.STABLE, peer.signalingState())
            val audio = home.getSystemService(android.media.AudioManager::class.java)!!
            // Audio from a talking peer turns the speakerphone on, with the audio mode set to
            // MODE_IN_COMMUNICATION.
            waitUntil { audio.isSpeakerphoneOn }
            assertEquals(android.media.AudioManager.MODE_IN_COMMUNICATION, audio.mode)
        } finally {
            other.close()
        }
    }

    @Test
    fun theServiceRunsInTheForegroundAndIsReusedByTheNextScreen() {
        val intent = AppTestSupport.loggedInHomeIntent("YB0MOD")
        val home = launchHome(intent)
        val service = home.getRadioService()!!
        // The screen and the service share one radio client object.
        assertSame(home.radioClient, service.radioClient)
        // Robolectric only records a started service's intent, so onStartCommand is called by hand
        // with it to make the service post its foreground notification.
        val started = shadowOf(home.application).nextStartedService
        service.onStartCommand(started, 0, 1)
        val notification = shadowOf(service).lastForegroundNotification

        // The notification's tap opens a screen with the session, which stays and takes the
        // service's client instead of connecting again.
        val serviceIntent = Intent(home, RadioService::class.java)
        // Binds for this intent now return the running service's binder, so the screen opened from
        // the notification binds to the same service.
        shadowOf(home.application).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(home, RadioService::class.java), service.onBind(serviceIntent)
        )
        // The notification's content intent is the launch intent of the second screen.
        val second = launchHome(shadowOf(notification.contentIntent).savedIntent)
        assertFalse(second.isFinishing)
        assertSame(service.radioClient, second.radioClient)

        // The stop action makes the service stop itself.
        service.onStartCommand(Intent(home, RadioService::class.java).setAction("ACTION_STOP_RADIO_SERVICE"), 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
