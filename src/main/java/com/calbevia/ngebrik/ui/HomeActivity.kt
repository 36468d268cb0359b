/*
 * Runs the push-to-talk radio screen. It starts the radio service, owns the signalling client and
 * the WebRTC peer manager, and wires their callbacks into Compose state that the screen reads. A
 * press of the on-screen button, a hardware key or a media-session button runs startPtt, which
 * unmutes the shared local audio track, emits start-talking and sends an offer to each remote
 * user; a release runs stopPtt, which mutes, emits stop-talking and soft-resets the peers 500 ms
 * later. Peer connections sit in the manager's peers map, keyed by remote user id, and are created
 * on demand whenever a list update, talk start, join or offer names an id that has none yet.
 * Channel switching lives in the companion object: it steps the view model's channel index with
 * wrap-around, announces the move to the server and stores the new channel.
 */
package com.calbevia.ngebrik.ui

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.Location
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.calbevia.ngebrik.R
import com.calbevia.ngebrik.data.model.Channel
import com.calbevia.ngebrik.data.model.IceServerConfig
import com.calbevia.ngebrik.service.RadioService

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

import unnamed.AdBanner
import unnamed.ChannelSettingsSheet
import unnamed.ConnectionState
import unnamed.HomeBottomBar
import unnamed.HomeScreenState
import unnamed.ChannelViewModel
import unnamed.GeoPoint
import unnamed.HomeEventHandler
import unnamed.MultiCallback
import unnamed.NavHostBuilder
import unnamed.RadioServiceConnection
import unnamed.MyLocation
import unnamed.OfferObserver
import unnamed.OnlineUsersSheet
import unnamed.PeerObserver
import unnamed.PttButton
import unnamed.RadioControlPanel
import unnamed.RadioClient
import unnamed.SoundPlayer
import unnamed.WebRtcManager

/**
 * Screen state lives in mutableStateOf fields, so writes from the signalling and WebRTC callbacks
 * recompose the content that onCreate sets with setContent.
 */
class HomeActivity : ComponentActivity() {

    /**
     * Nullable, and replaced in onCreate by the service's own client when a service is at hand, so
     * every use goes through ?. and sees the instance current at that moment.
     */
    @JvmField
    var radioClient: RadioClient? = null
    /**
     * Holds the peer factory, the local audio track and the peers map keyed by remote user id;
     * onCreate creates one only if this is still null.
     */
    @JvmField
    var peerConnectionManager: WebRtcManager? = null
    /**
     * Assigned in onCreate just before requestLocation; requestLocation or startLocationUpdates
     * would throw UninitializedPropertyAccessException if they ran earlier.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient

    val isLoading = mutableStateOf(false)
    /**
     * Set from the CALL_SIGN extra in onCreate, with GUEST as the fallback, and read by the screen
     * through getCallSign().
     */
    private val callSign = mutableStateOf("")
    /**
     * Flipped by the control panel's toggle callback in HomeScreen and handed back to the panel
     * through isEnabled().
     */
    private val isEnabled = mutableStateOf(true)

    /**
     * Its only work in this class is the delayed soft reset that stopPtt posts; startPtt clears
     * all of its callbacks, so a pending reset cannot run after a new transmission has set its
     * peers up.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Stops startPtt from opening a second transmission while one is running; stopPtt clears it
     * together with isPttPressed.
     */
    private var isTalking: Boolean = false

    /**
     * Id of the remote user being heard, or null. While it is non-null startPtt refuses to
     * transmit, and the talk-stopped callbacks clear it only when the stopping id matches.
     */
    val activeTalker = mutableStateOf<String?>(null)
    /**
     * onUserListUpdated replaces this list as a whole; startTransmission and onPeersRefresh walk
     * it to decide who gets a new peer or an offer.
     */
    val remoteUserIds = mutableStateOf(
        emptyList<String>()
    )
    // The delegate's own getter is renamed so that it does not clash with getViewModel().
    @get:JvmName("viewModelDelegate")
    private val viewModel: ChannelViewModel by viewModels()
    /**
     * Ties the request made in onCreate to the answer handled in onRequestPermissionsResult.
     */
    private val RADIO_PERMISSION_REQUEST_CODE = 101

    /**
     * The polling coroutine in onCreate fills this once, and each channel switch sets it again;
     * the screen prefers the channel at the selected index and falls back to this value.
     */
    val currentChannel = mutableStateOf<Channel?>(null)
    val searchQuery = mutableStateOf("")
    val guestName = mutableStateOf("GUEST")
    val selectedProvince = mutableStateOf<String?>(null)
    val provinceList = mutableStateOf(emptyList<String>())
    val cityList = mutableStateOf(emptyList<String>())

    /**
     * Null until a service is bound and null again after it disconnects; read through
     * getRadioService().
     */
    @JvmField
    val radioService = mutableStateOf<RadioService?>(null)

    /**
     * Milliseconds of the current transmission. startTransmission zeroes it, and the ticker in
     * onCreate adds 1000 on each tick while PTT is pressed, so after three ticks with the button
     * held it reads 3000.
     */
    val elapsedTime = mutableStateOf(0L)

    /**
     * Gates PTT from hardware keys in onKeyDown and both channel switches. onKeyUp does not check
     * it, so a release still stops a transmission that is running.
     */
    @JvmField
    val isPttAllowed = mutableStateOf(true)

    /**
     * onIceServersReceived replaces this list. Peers are built with whatever list is current when
     * they are created, which is empty until the first list arrives.
     */
    @JvmField
    var iceServers: List<IceServerConfig> = emptyList()

    // Global state PTT biar tombol UI dan Hardware Button sinkron
    private val isPttPressed = mutableStateOf(false)

    /**
     * Written by the client's onConnectionStateChanged and by onChannelRejoined; the screen only
     * checks whether it equals CONNECTED.
     */
    val connectionState = mutableStateOf(ConnectionState.DISCONNECTED)
    val sessionToken = mutableStateOf<String?>(null)
    val channelHolder = mutableStateOf<Channel?>(null)
    val mediaStreamHolder = mutableStateOf<Any?>(null)
    val speakerState = mutableStateOf<Any?>(null)

    val profileName = mutableStateOf("")
    val isReady = mutableStateOf(false)
    /**
     * Read from the user_id preference, empty if missing, and passed to the screen as the user's
     * own id.
     */
    private val userId = mutableStateOf("")

    // Radar and radio switch state (HomeEventHandler kinds 3, 9 and 13).
    @JvmField
    val currentLocation = mutableStateOf<GeoPoint?>(null)
    @JvmField
    val locationSharing = mutableStateOf(false)
    @JvmField
    val radioOn = mutableStateOf(true)
    // The last unit-location of each call sign, for the radar.
    val unitLocations = mutableStateMapOf<String, Any>()

    // Held here because the platform session's callback holds the session only weakly: once it is
    // collected, no media button reaches onMediaButtonEvent.
    var mediaSession: MediaSessionCompat? = null

    /**
     * Bound in onStart and unbound in onStop, so the binding lasts only while the activity is
     * visible.
     */
    private val radioServiceConnection = RadioServiceConnection(this)

    /**
     * Puts the bound service into radioService on connect and clears it on disconnect.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as RadioService.RadioBinder
            radioService.value = binder.getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            radioService.value = null
        }
    }

    /**
     * Builds one peer connection for userId from the given ICE servers, stores it in the manager's
     * peers map and adds the local audio track. It returns silently when there is no manager or
     * the factory gives no peer. Callers check peers first, because a second call for the same id
     * would replace the stored peer.
     */
    private fun createPeerConnection(userId: String, iceServers: List<IceServerConfig>) {
        val manager = peerConnectionManager ?: return

        // Each candidate gathered locally is relayed to this one user as webrtc-ice-candidate,
        // wrapped in a nested object with candidate, sdpMid and sdpMLineIndex.
        val onIceCandidate: (IceCandidate) -> Unit = { candidate ->
            radioClient?.send(
                "webrtc-ice-candidate",
                JSONObject().apply {
                    put("to", userId)
                    put("candidate", JSONObject().apply {
                        put("candidate", candidate.sdp)
                        put("sdpMid", candidate.sdpMid)
                        put("sdpMLineIndex", candidate.sdpMLineIndex)
                    })
                }
            )
        }

        // One IceServer per configured entry. Credentials are set only when both username and
        // credential are non-empty, so an entry that has just one of them is added without either.
        val rtcConfig = PeerConnection.RTCConfiguration(
            iceServers.map { server ->
                PeerConnection.IceServer.builder(server.urls).apply {
                    // Pakaikan username & password kalau ada isinya (TURN Server)
                    if (!server.username.isNullOrEmpty() && !server.credential.isNullOrEmpty()) {
                        setUsername(server.username)
                        setPassword(server.credential)
                    }
                }.createIceServer()
            }
        ).apply {
            // Unified Plan is the semantics under which addTrack is used below. GATHER_CONTINUALLY
            // keeps onIceCandidate firing as network interfaces change, not only during the first
            // round of gathering.
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
            // 1. Biarkan Browser/HP negosiasi kunci enkripsi dengan standar terbaru ECDSA
            keyType = PeerConnection.KeyType.ECDSA

            // 2. Bikin kompatibel dengan jaringan apa saja (Wajib buat TURN/TCP)
            iceTransportsType = PeerConnection.IceTransportsType.ALL
        }

        val peerObserver = PeerObserver(onIceCandidate, manager, userId)

        // factory is nullable, so peer is null when the manager has no factory yet, and nothing is
        // stored.
        val peer = manager.factory?.createPeerConnection(rtcConfig, peerObserver)

        peer?.let {
            manager.peers[userId] = it
            // The track is created lazily and then shared: every peer created while it exists gets
            // the same localAudioTrack, so unmuting or muting it affects all of those peers
            // together.
            if (manager.localAudioTrack == null) manager.createLocalAudioTrack()
            peer.addTrack(manager.localAudioTrack)
        }
    }

    /**
     * Keeps an existing RadioClient and only creates one when none exists. Callbacks are
     * rebound on every call, so the latest lambdas always point at this activity.
     */
    fun initRadioClient() {
        if (radioClient == null) {
            radioClient = RadioClient()
        }
        bindManagerCallbacks()
    }

    /**
     * Reads the last known location only when fine location is granted. The result is only logged,
     * and a null location, such as on a device with no recent fix, is ignored.
     */
    private fun requestLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        Log.d("WebRTCManager", "lokasi didapat di HomeAct")
                    }
                }
        }
    }

    /**
     * The token check finishes the activity before the peer manager, the client or the service
     * exist. The later steps depend on one another: the manager must exist before
     * bindPeerCallbacks, and setContent runs after the state it reads has been set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefs = getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)

        val permissionsToRequest = mutableListOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is asked for only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        val missingPermissions = permissionsToRequest.filter { permission ->
            ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        }

        // Only the missing permissions are requested. onCreate carries on without waiting, and the
        // answer arrives in onRequestPermissionsResult.
        if (missingPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions.toTypedArray(), RADIO_PERMISSION_REQUEST_CODE)
        }

        // Uses an empty call sign when the extra is missing, unlike the GUEST default used for the
        // callSign state below.
        viewModel.refreshChannels(this, intent.getStringExtra("CALL_SIGN") ?: "") { viewModel.selectChannel(null) }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // On a first launch this runs before the permission dialog has been answered, so it finds
        // no permission and does nothing; onRequestPermissionsResult calls it again after a grant.
        requestLocation()

        // Timer durasi bicara selama PTT ditekan
        lifecycleScope.launch {
            // Runs in lifecycleScope, so it ends when the activity is destroyed. It ticks whether
            // or not PTT is pressed and adds time only while it is.
            while (isActive) {
                delay(1000)
                if (isPttPressed.value) {
                    elapsedTime.value += 1000
                }
            }
        }

        // Ambil data nama pengirim user dari intent
        val callSign = intent.getStringExtra("CALL_SIGN") ?: "GUEST"
        this.callSign.value = callSign

        val token = intent.getStringExtra("ACCESS_TOKEN") ?: ""
        // user_id comes from the same NGEBRIK_PREF file; a missing or null value becomes an empty
        // id.
        val uid = prefs.getString("user_id", "") ?: ""
        userId.value = uid

        // The ticker launched above belongs to lifecycleScope, so finishing here also cancels it.
        if (token.isEmpty()) {
            Toast.makeText(this, "Token Hilang, Login Ulang!", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Created here only if still null; the block after the service start may swap it for the
        // service's own manager.
        if (peerConnectionManager == null) {
            peerConnectionManager = WebRtcManager(this)
        }

        // initRadioClient also binds the client's callbacks; onStart binds them again on each
        // start.
        if (radioClient == null) {
            initRadioClient()
        }

        // Sets the same handler that bindManagerCallbacks installs, with the same effect.
        radioClient?.onConnectionStateChanged = { state ->
            connectionState.value = state
        }

        // A socket that is already connected rejoins at once instead of waiting for a new connect.
        if (radioClient?.socket?.connected == true) {
            radioClient?.rejoin()
        }

        // While the channels are still loading, the service starts with an empty slug. When
        // channels exist, getCurrentChannelIndex() must lie inside the list, or the lookup throws.
        val initialChannelSlug = if (getChannels().isNotEmpty()) {
            getChannels()[getCurrentChannelIndex()].slug
        } else {
            ""
        }

        val serviceIntent = Intent(this, RadioService::class.java).apply {
            // The session (CALL_SIGN, ACCESS_TOKEN) goes along for the notification's tap.
            putExtras(this@HomeActivity.intent)
            putExtra("SELECTED_CHANNEL_ID", initialChannelSlug)
        }

        // From API 26 a service started this way has to be a foreground service, so
        // startForegroundService is used there, and the service must call startForeground soon
        // after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }

        // Bound once the manager exists; startPtt binds them again after each soft reset.
        bindPeerCallbacks()

        // When a bound service already holds a client, the activity takes over that client and its
        // peer manager and rebinds the callbacks onto them, so the screen and the service drive
        // one connection.
        val service = getRadioService()

        service?.let { s ->
            s.radioClient?.let { client ->
                this.radioClient = client
                this.peerConnectionManager = s.peerConnectionManager
                initRadioClient()
            }
        }

        // Polls every 800 ms until channels have loaded, fills currentChannel once and stops. It
        // only breaks after filling it, so if currentChannel was set some other way first, the
        // loop keeps running until the activity is destroyed.
        lifecycleScope.launch {
            while (isActive) {
                delay(800)
                if (getChannels().isNotEmpty() && currentChannel.value == null) {
                    currentChannel.value = getChannels()[getCurrentChannelIndex()]
                    break
                }
            }
        }

        // Reading the state values inside this lambda makes the content recompose when they
        // change. The null callbacks and the fixed province index 0 are forwarded unchanged to
        // NavHostBuilder.
        setContent {
            MainScreen(
                getCallSign(),
                activeTalker.value,
                // The channel shown follows the selected index, so a switch shows the new channel.
                getChannels().getOrNull(getCurrentChannelIndex()) ?: currentChannel.value,
                getCurrentChannelIndex(),
                { switchToNextChannel(this) },
                { switchToPreviousChannel(this) },
                null,
                null,
                remoteUserIds.value,
                connectionState.value == ConnectionState.CONNECTED,
                null,
                "",
                userId.value,
                getChannels(),
                "",
                isPttPressed(),
                unitLocations,
                locationSharing.value,
                currentLocation.value?.let { MyLocation(it.latitude, it.longitude) },
                profileName.value,
                selectedProvince.value,
                0,
                // The city the profile has (v1/auth/me), so that settings saves it unless changed.
                getViewModel().cityName.value.ifEmpty { null },
                getViewModel().cityIndex.intValue,
                null,
                getViewModel().provinces.value,
                getViewModel().cities.value,
                getRadioService(),
                null
            )
        }

        // A failure to create the session is only logged; the screen keeps working without PTT
        // from media buttons.
        try {
            val mediaSession = MediaSessionCompat(this, "NgebrikMediaSession")
            this.mediaSession = mediaSession

            // --- CALLBACK BUAT NANGKEP KLIK TOMBOL ---
            val callback = object : MediaSessionCompat.Callback() {
                override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                    // A media-button intent that carries no KeyEvent goes to the default handling.
                    val event = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                        ?: return super.onMediaButtonEvent(mediaButtonEvent)
                    // Down and up events go to the activity's own key handlers, so a headset or
                    // rugged PTT button follows the same start and stop rules as the hardware
                    // keys.
                    return if (event.action == KeyEvent.ACTION_DOWN) {
                        onKeyDown(event.keyCode, event)
                    } else {
                        onKeyUp(event.keyCode, event)
                    }
                }
            }

            // Pasang callback ke Android
            mediaSession.setCallback(callback, Handler())
            // The session must be active before media button events are sent to it.
            mediaSession.isActive = true
        } catch (e: Exception) {
            Log.e("NGEBRIK_DEBUG", "\u26a0\ufe0f Gagal inisialisasi MediaSession: ${e.message}")
        }
    }

    /**
     * Lays out the bottom bar and a NavHost whose graph NavHostBuilder builds from these
     * parameters; most of the parameters only pass through to that builder.
     */
    @Composable
    fun MainScreen(
        myCallSign: String,
        activeTalker: String?,
        currentChannel: Channel?,
        currentChannelIndex: Int,
        onNextChannel: (() -> Unit)?,
        onPreviousChannel: (() -> Unit)?,
        onOpenSettings: (() -> Unit)?,
        onLogout: (() -> Unit)?,
        onlineUsers: List<Any>,
        isConnected: Boolean,
        onChannelSelected: ((String) -> Unit)?,
        activeModeratorId: String,
        myUserId: String,
        channelList: List<Channel>,
        activeModeratorCallSign: String,
        isTransmitting: Boolean,
        unitLocations: Map<String, Any>,
        isSharing: Boolean,
        myLocation: MyLocation?,
        currentFullName: String,
        selectedProvince: String?,
        provinceIndex: Int,
        selectedCity: String?,
        cityIndex: Int,
        profilePhotoUrl: String?,
        provinces: List<Any>,
        cities: List<Any>,
        service: RadioService?,
        onProvinceSelected: ((String) -> Unit)?
    ) {
        // currentRoute is read from the back stack as state, so the bottom bar recomposes after
        // each navigation.
        val navController = rememberNavController()
        val backStackEntry = navController.currentBackStackEntryAsState().value
        val currentRoute = backStackEntry?.destination?.route
        // Null outside a HomeActivity context: the radar then cannot switch sharing, and logout
        // finishes nothing.
        val activity = LocalContext.current as? HomeActivity
        val darkBackground = Color(0xFF0D0D0D)
        val neonGreen = Color(0xFF00FF41)

        Scaffold(
            bottomBar = { HomeBottomBar(currentRoute, neonGreen, navController) },
            containerColor = darkBackground
        ) { innerPadding ->
            // The four routes (home, radar, channel, settings) come from NavHostBuilder, built from
            // this call's values.
            @Suppress("UNCHECKED_CAST")
            NavHost(
                navController = navController,
                startDestination = "home",
                modifier = Modifier.padding(innerPadding),
                builder = NavHostBuilder(
                    currentChannelIndex, provinceIndex, cityIndex, myLocation, onChannelSelected, onProvinceSelected,
                    onOpenSettings, onLogout, navController, LocalContext.current, currentChannel, service,
                    this@HomeActivity, activity, myCallSign, activeTalker, activeModeratorId, myUserId, currentFullName,
                    profilePhotoUrl, selectedProvince, selectedCity, onlineUsers, channelList, provinces, cities,
                    unitLocations, isConnected, isSharing
                ) as NavGraphBuilder.() -> Unit
            )
        }
    }

    /**
     * Draws the home tab: the control panel, an optional ad, the PTT button and two bottom sheets,
     * one for online users and one for channel settings. Sheet visibility, the channel edit fields
     * and the volume level are remembered here, PTT goes to startPtt and stopPtt, and the talk
     * timer comes from elapsedTime.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun HomeScreen(
        myCallSign: String,
        activeTalker: String?,
        currentChannel: Channel?,
        currentChannelIndex: Int,
        onNextChannel: (() -> Unit)?,
        onPreviousChannel: (() -> Unit)?,
        onOpenSettings: (() -> Unit)?,
        onLogout: (() -> Unit)?,
        onlineUsers: List<Any>,
        isConnected: Boolean,
        onChannelSelected: ((String) -> Unit)?,
        activeModeratorId: String,
        myUserId: String,
        channelList: List<Channel>,
        viewModel: ChannelViewModel,
        homeState: HomeScreenState?,
        isTransmitting: Boolean
    ) {
        val context = LocalContext.current
        val sharedPreferences = context.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
        val dragOffset = remember { mutableStateOf(0f) }
        val showOnlineUsers = remember { mutableStateOf(false) }
        val onlineUsersSheetState = rememberModalBottomSheetState()
        val neonGreen = Color(0xFF00FF41)
        val successGreen = Color(0xFF4CAF50)
        val darkBackground = Color(0xFF0D0D0D)
        val newChannelName = remember { mutableStateOf("") }
        val newChannelDescription = remember { mutableStateOf("") }
        val showChannelSheet = remember { mutableStateOf(false) }
        val channelImageUrl = remember { mutableStateOf<String?>(null) }
        // Seeded once from the channel at first composition; the edit action resets these fields
        // from the current channel each time the sheet opens.
        val channelName = remember { mutableStateOf(currentChannel?.name ?: "") }
        val channelDescription = remember { mutableStateOf(currentChannel?.description ?: "") }
        val selectedImageUri = remember { mutableStateOf<Uri?>(null) }
        // GetContent returns null when the picker is cancelled, which clears selectedImageUri.
        val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            selectedImageUri.value = uri
        }

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // maxVolume is read on each composition, while the current level is kept in state so the
        // panel updates when it changes.
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = remember { mutableIntStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) }

        // Steps the music stream one notch with flags 0, so no system volume UI appears, then
        // reads the level back, because the size of a step depends on the device.
        val adjustVolume: (Boolean) -> Unit = { up ->
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                if (up) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER,
                0
            )
            currentVolume.intValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
        // Shows the requested value right away; the 500 ms poll below later replaces it with the
        // level the system actually holds.
        val setVolume: (Int) -> Unit = { value ->
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0)
            currentVolume.intValue = value
        }

        // Sinkronkan volume kalau diubah dari luar aplikasi
        LaunchedEffect(Unit) {
            // Runs until HomeScreen leaves the composition, which cancels the effect.
            while (true) {
                currentVolume.intValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                delay(500)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color(0xFF38373B), darkBackground))),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            // elapsedTime.value is read here, so the panel recomposes on every tick of the talk
            // timer.
            RadioControlPanel(
                myCallSign,
                isConnected,
                isTransmitting,
                activeTalker,
                currentChannel,
                myUserId,
                activeModeratorId,
                elapsedTime.value,
                onPreviousChannel,
                onNextChannel,
                {
                    // Reloads the edit fields from the current channel and clears any picked image
                    // before the sheet opens, so edits from a dismissed sheet are not carried
                    // over.
                    channelName.value = currentChannel?.name ?: ""
                    channelDescription.value = currentChannel?.description ?: ""
                    channelImageUrl.value = null
                    selectedImageUri.value = null
                    showChannelSheet.value = true
                },
                onChannelSelected,
                currentVolume.intValue,
                maxVolume,
                { adjustVolume(true) },
                { adjustVolume(false) },
                { setVolume(it) },
                onlineUsers,
                { showOnlineUsers.value = true },
                isEnabled(),
                { isEnabled.value = !isEnabled.value }
            )

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // ads_show is read again on each recomposition of this column; its default of
                // false hides the banner.
                val showAds = sharedPreferences.getBoolean("ads_show", false)
                if (showAds) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.95f)
                            .padding(vertical = 8.dp)
                            .heightIn(min = 80.dp, max = 100.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.White.copy(alpha = 0.05f)),
                        contentAlignment = Alignment.Center
                    ) {
                        AdBanner(context, sharedPreferences)
                    }
                }
            }

            // Both callbacks reach the same startPtt and stopPtt as the hardware keys, so
            // isPttPressed keeps the button and the keys in step.
            PttButton(isTransmitting, activeTalker, { startPtt() }, { stopPtt() })

            Spacer(modifier = Modifier.height(24.dp))
        }

        if (showOnlineUsers.value) {
            ModalBottomSheet(
                onDismissRequest = { showOnlineUsers.value = false },
                sheetState = onlineUsersSheetState,
                containerColor = Color(0xFF141414)
            ) {
                OnlineUsersSheet(onlineUsers, activeModeratorId, myUserId, myCallSign, this@HomeActivity, context)
            }
        }

        if (showChannelSheet.value) {
            // skipPartiallyExpanded makes the settings sheet open fully expanded.
            val channelSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ModalBottomSheet(
                onDismissRequest = { showChannelSheet.value = false },
                sheetState = channelSheetState,
                containerColor = Color(0xFF1B1B1B)
            ) {
                ChannelSettingsSheet(
                    currentChannel,
                    imagePicker,
                    selectedImageUri,
                    channelName,
                    channelDescription,
                    viewModel,
                    context,
                    myCallSign,
                    showChannelSheet
                )
            }
        }
    }

    /**
     * Handles only the answer to the request made in onCreate; any other request code passes
     * straight through to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == RADIO_PERMISSION_REQUEST_CODE) {
            // Only grantResults[0] is checked. That is RECORD_AUDIO when it was missing; otherwise
            // it is the first missing permission in the requested order, for example fine location
            // when audio was granted earlier and both location permissions were not.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Izin Audio & Lokasi diperlukan untuk ngebrik!", Toast.LENGTH_LONG).show()
            } else {
                // Runs again here because the call in onCreate came before permission was given;
                // requestLocation still checks fine location itself.
                requestLocation()
            }
        }
    }

    /**
     * Binding here and unbinding in onStop keeps the two calls paired for every start and stop.
     */
    override fun onStart() {
        super.onStart()

        bindService(Intent(this, RadioService::class.java), radioServiceConnection, BIND_AUTO_CREATE)

        // Rebinds so that a client replaced while the activity was stopped calls into this
        // activity again.
        bindManagerCallbacks()
    }

    override fun onStop() {
        super.onStop()
        // Lepas koneksi biar gak terjadi memory leak
        unbindService(radioServiceConnection)
    }

    /**
     * Releases the session before the superclass teardown; mediaSession is null if creating it
     * failed.
     */
    override fun onDestroy() {
        mediaSession?.release()
        super.onDestroy()
    }

    /**
     * Starts a transmission unless someone else is talking, no channel exists or a transmission is
     * already running. A pending delayed reset is cancelled first; then the peers are soft-reset,
     * the audio track is recreated and the callbacks are rebound before the offers go out.
     */
    private fun startPtt() {
        if (activeTalker.value != null) {
            return
        }

        // Cancels the soft reset that stopPtt posted, so a release followed by a new press within
        // 500 ms does not reset the peers after the new offers.
        mainHandler.removeCallbacksAndMessages(null)

        if (getChannels().isEmpty()) return

        if (!isTalking) {
            peerConnectionManager?.softReset()
            peerConnectionManager?.createLocalAudioTrack()

            bindPeerCallbacks()
            isTalking = true
            setPttPressed(true)

            SoundPlayer.play(this@HomeActivity, R.raw.ptt_start_v2)

            // Each offer carries this slug in its channel field.
            val targetChannelSlug = getChannels()[getCurrentChannelIndex()].slug
            startTransmission(targetChannelSlug)
        }
    }

    /**
     * Unmutes the local track and announces start-talking. Then, for every remote id, it creates a
     * peer if none exists and sends an offer. Peers that are not in the STABLE state are skipped,
     * except that a peer still holding its own offer resends that local description.
     */
    private fun startTransmission(slug: String) {
        // 1. Nyalain Mic & Transmitter WebRTC kita
        peerConnectionManager?.let { manager ->
            manager.localAudioTrack?.setEnabled(true)
        }

        // 2. Kabarin Server kalau kita lagi megang microphone
        radioClient?.socket?.emit("start-talking")

        // 3. ROMBAK SEMUA PEER-TO-PEER AUDIO
        for (targetUserId in remoteUserIds.value) {
            // Skip diri sendiri biar gak nyamber ngirim ke kuping sendiri
            if (targetUserId == radioClient?.socket?.id) continue

            // Cek: Kalau user ini belum punya koneksi di kuping kita, buatin satu!
            if (peerConnectionManager?.peers?.containsKey(targetUserId) == false) {
                // A new peer is built with the current iceServers, and the loop goes on to offer
                // through it at once.
                createPeerConnection(targetUserId, iceServers)
            }

            // Without a manager no offer can be made, so this id is skipped.
            val manager = peerConnectionManager ?: continue

            // The offer is relayed to this one user as webrtc-offer, carrying its SDP text and the
            // channel slug.
            val onOfferCreated: (SessionDescription) -> Unit = { offer ->
                radioClient?.send(
                    "webrtc-offer",
                    JSONObject().apply {
                        put("to", targetUserId)
                        put("sdp", offer.description)
                        put("channel", slug)
                    }
                )
            }

            val peer = manager.peers[targetUserId]
            // signalingState() is null when no peer exists for this id, so a peer whose creation
            // failed takes the error branch and is logged with state null.
            val state = peer?.signalingState()

            if (state != PeerConnection.SignalingState.STABLE) {
                // HAVE_LOCAL_OFFER means an earlier offer got no answer; its stored local
                // description is sent again instead of creating a new one.
                if (state == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
                    Log.w("WebRTCManager", "\u26a0\ufe0f Offer nyangkut, pakai localDescription lama")
                    val localDescription = peer?.localDescription
                    if (localDescription != null) {
                        onOfferCreated(localDescription)
                        continue
                    }
                }
                Log.e("WebRTCManager", "\u274c Gagal createOffer: state = $state")
                continue
            }

            val constraints = MediaConstraints()
            // OfferToReceiveAudio asks for an audio section that can also receive, although this
            // side is the one sending.
            constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
            peer?.createOffer(OfferObserver(manager, peer, targetUserId, onOfferCreated), constraints)
        }

        // Zeroed on the UI thread after the offers are started; from here the ticker counts up
        // from zero while isPttPressed stays true.
        runOnUiThread {
            elapsedTime.value = 0L
        }
    }

    /**
     * Runs only while PTT is pressed, so repeated key-up events play the stop sound once.
     */
    private fun stopPtt() {
        if (!isPttPressed()) return

        SoundPlayer.play(this@HomeActivity, R.raw.ptt_stop_v2)

        // Muting stops the audio from being sent without closing any peer.
        peerConnectionManager?.localAudioTrack?.let { track ->
            track.setEnabled(false)
        }

        radioClient?.socket?.emit("stop-talking")

        // Both flags are cleared before the delayed reset, so a new press can start at once and
        // cancel that reset.
        isTalking = false
        setPttPressed(false)

        // KITA PAKAI HANDLER BIAR GAK RUSUH RE-INIT
        mainHandler.postDelayed({
            // JANGAN TAMBAH CEK activeTalker.value LAGI DI SINI!
            // Apapun yang terjadi di background, re-init WAJIB JALAN.
            peerConnectionManager?.softReset()
            Log.d("NGEBRIK_DEBUG", "🧹 Safe Soft Re-Init sukses (buang lanes lama, bikin baru)")
        }, 500)
    }

    /**
     * The only writer of isPttPressed in this class; the value drives both the on-screen button
     * and the talk timer.
     */
    fun setPttPressed(isActive: Boolean) {
        this.isPttPressed.value = isActive
    }

    /**
     * Delegates to the view model, so the channel list and the selected index live there and
     * survive configuration changes.
     */
    fun getChannels(): List<Channel> = viewModel.getChannels()

    /**
     * Not checked against the list size; callers index getChannels() with it after checking that
     * the list is not empty.
     */
    fun getCurrentChannelIndex(): Int = viewModel.channelIndex.intValue

    fun isPttPressed(): Boolean = isPttPressed.value
    fun getRadioService(): RadioService? = radioService.value
    fun getCallSign(): String = callSign.value
    fun getViewModel(): ChannelViewModel = viewModel
    fun isEnabled(): Boolean = isEnabled.value
    fun isPttAllowed(): Boolean = isPttAllowed.value

    /**
     * While PTT is allowed these keys are consumed, so volume-down no
     * longer changes volume.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Daftar tombol yang mau kita bajak (Volume Bawah, PTT Rugged, Play/Pause)
        val isTargetButton = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_HEADSETHOOK || // PTT Rugged / Gagang Telpon
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE

        // The key is consumed even while PTT is already pressed, so key repeats from a held button
        // neither restart the transmission nor change the volume.
        if (isTargetButton && isPttAllowed()) {
            if (!isPttPressed()) {
                startPtt()
            }
            return true // Perintah sistem Android dibajak di sini
        }
        // Other keys, and the target keys while PTT is not allowed, keep their normal behaviour.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Target keys are always consumed on release, even when PTT is not allowed, so the release of
     * volume-down never reaches the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val isTargetButton = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE

        if (isTargetButton) {
            // LEPAS TOMBOL -> STOP PTT! (Mic otomatis mati)
            if (isPttPressed()) {
                stopPtt()
            }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    // Pasang callback talker dari WebRtcManager
    fun bindPeerCallbacks() {
        // Talker changes from the WebRTC side go into activeTalker. A stop clears it only for the
        // id that is shown, so a late stop from an earlier talker does not hide the current one.
        peerConnectionManager?.let { manager ->
            manager.onRemoteTrack = HomeEventHandler(this, 2)

            manager.onRemoteTalkStarted = { userId ->
                activeTalker.value = userId
            }

            manager.onRemoteTalkStopped = { userId ->
                if (activeTalker.value == userId) {
                    activeTalker.value = null
                }
            }
        }
    }

    /**
     * Installs the signalling handlers on the current client and does nothing when there is none.
     * It runs from initRadioClient and from each onStart, replacing whatever handlers were set
     * before, so the client calls into this activity's state.
     */
    fun bindManagerCallbacks() {
        val manager = radioClient ?: return

        // A client taken over from the service is already connected, so the screen says so.
        manager.onConnectionStateChanged = { state -> connectionState.value = state }
        if (manager.socket?.connected == true) onChannelRejoined()

        // Offers, answers, server lists and messages go through their kind-switched handlers.
        manager.offerHandler = MultiCallback(this, 1, manager)
        manager.jsonSignalHandler = HomeEventHandler(this, 0)
        manager.onServerMessage = HomeEventHandler(this, 1)
        manager.onTalkerCallSign = HomeEventHandler(this, 4)
        manager.onChannelsListUpdate = HomeEventHandler(this, 6)
        manager.onIceServersJson = HomeEventHandler(this, 11)
        // Keyed by the payload's call_sign, so each unit keeps only its latest report; the write
        // is posted to the UI thread.
        manager.onUnitLocation = { data -> runOnUiThread { unitLocations[data.optString("call_sign")] = data } }

        // The whole remote list replaces remoteUserIds, and a connection is built for each id in
        // it that has none yet, except the own socket id, so a live connection is kept.
        manager.onUserListUpdated = { newList ->
            remoteUserIds.value = newList

            for (userId in newList) {
                if (userId == manager.socket?.id || peerConnectionManager?.peers?.containsKey(userId) == true) continue
                createPeerConnection(userId, iceServers)
            }
        }

        // Affects only peers created after this; existing peers keep the servers they were built
        // with.
        manager.onIceServersReceived = { newList ->
            iceServers = newList
        }

        // Besides marking the talker as active, this creates a peer for the sender when none
        // exists yet.
        manager.onTalkStarted = { senderId ->
            activeTalker.value = senderId

            if (peerConnectionManager?.peers?.containsKey(senderId) == false) {
                createPeerConnection(senderId, iceServers)
            }
        }

        manager.onTalkStopped = { userId ->
            if (activeTalker.value == userId) {
                activeTalker.value = null
                Log.d("NGEBRIK_DEBUG", "User $userId berhenti ngomong. UI bersih!")
            }
        }

        // Only fills in missing peers, skipping the own socket id; it sends no offers.
        manager.onPeersRefresh = {
            for (targetUserId in remoteUserIds.value) {
                if (targetUserId == manager.socket?.id) continue
                if (peerConnectionManager?.peers?.containsKey(targetUserId) == false) {
                    createPeerConnection(targetUserId, iceServers)
                }
            }
        }

        // The remote offer is set on the sender's peer, whether new or existing. No answer is
        // created here, and if creating the peer failed, the offer is dropped without a log.
        manager.onOfferReceived = { senderId, offer ->
            if (peerConnectionManager?.peers?.containsKey(senderId) == false) {
                createPeerConnection(senderId, iceServers)
            }
            peerConnectionManager?.peers?.get(senderId)?.setRemoteDescription(object : SdpObserver {
                override fun onSetSuccess() {
                    Log.d("NGEBRIK_DEBUG", "Remote offer terpasang")
                }

                override fun onSetFailure(error: String?) {
                    Log.e("NGEBRIK_DEBUG", "Gagal set remote offer: $error")
                }

                override fun onCreateSuccess(description: SessionDescription?) {}

                override fun onCreateFailure(error: String?) {}
            }, SessionDescription(SessionDescription.Type.OFFER, offer))
        }

        // An answer for an id that has no peer is dropped.
        manager.onAnswerReceived = { targetUserId, answer ->
            peerConnectionManager?.let { peerManager ->
                val peer = peerManager.peers[targetUserId]

                peer?.let { connection ->
                    val answerSdp = SessionDescription(
                        SessionDescription.Type.ANSWER,
                        answer
                    )
                    connection.setRemoteDescription(object : SdpObserver {
                        override fun onSetSuccess() {
                            Log.d("NGEBRIK_DEBUG", "Remote Answer sukses terpasang ke ponsel kita!")
                        }

                        override fun onSetFailure(error: String?) {
                            Log.e("NGEBRIK_DEBUG", "Fatal: Gagal set remote answer: $error")
                        }

                        override fun onCreateSuccess(description: SessionDescription?) {}

                        override fun onCreateFailure(error: String?) {
                            Log.e("NGEBRIK_DEBUG", "Fatal: Error create answer: $error")
                        }

                    }, answerSdp)
                }
            }
        }

        // Candidates for an id that has no peer are discarded.
        manager.onIceCandidateReceived = { senderId, candidate, sdpMid, sdpLineIndex ->
            peerConnectionManager?.let { peerManager ->
                val peer = peerManager.peers[senderId]
                val iceCandidate = IceCandidate(sdpMid, sdpLineIndex, candidate)
                peer?.addIceCandidate(iceCandidate)
            }
        }

        // A user who joins gets a peer right away, so a later offer or transmission can use it.
        manager.onUserJoined = { senderId ->
            if (peerConnectionManager?.peers?.containsKey(senderId) == false) {
                createPeerConnection(senderId, iceServers)
            }
        }

        manager.onHearingStarted = { senderId ->
            activeTalker.value = senderId

            if (peerConnectionManager?.peers?.containsKey(senderId) == false) {
                createPeerConnection(senderId, iceServers)
            }
        }

        // A stop from an id other than the shown talker leaves that talker in place.
        manager.onHearingStopped = { senderId ->
            if (activeTalker.value == senderId || activeTalker.value == null) {
                activeTalker.value = null
            }
        }
    }

    /** Builds a peer for every remote user of the channel that has none yet (onPeersRefresh). */
    fun createPeerConnections() {
        radioClient?.refreshPeers()
    }

    /**
     * Non-null once updates have been requested; startLocationUpdates uses it so that it asks only
     * once.
     */
    private var locationUpdates: LocationListener? = null

    /**
     * Location updates every 5 s go to HomeEventHandler kind 3, which shares them while sharing is
     * on. They are asked for once; switching sharing off and on again reuses them.
     */
    fun startLocationUpdates() {
        // Without fine-location permission nothing is requested, and locationUpdates stays null,
        // so a later call can still ask.
        if (locationUpdates != null || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) return
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build()
        val handler = HomeEventHandler(this, 3)
        val listener = LocationListener { location -> handler.invoke(location) }
        locationUpdates = listener
        // Updates are delivered on the main looper, so the handler runs on the main thread.
        fusedLocationClient.requestLocationUpdates(request, listener, Looper.getMainLooper())
    }

    /** A direct join on a live connection: the screen shows the radio as connected again. */
    fun onChannelRejoined() {
        connectionState.value = ConnectionState.CONNECTED
    }

    /**
     * apply() writes in the background, so both keys are stored together without blocking the
     * channel switch on disk.
     */
    fun saveLastChannel(id: String, slug: String) {
        with(getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE).edit()) {
            putString("last_channel_id", id)
            putString("last_channel_slug", slug)
            apply()
        }
    }

    companion object {
        // Compose's empty changed-flags word, as the compiled screen calls pass it.
        const val NO_FLAGS = 0

        /**
         * The beep plays before the guard, so a blocked switch still sounds. The index wraps: with
         * 4 channels, index 3 becomes (3 + 1) % 4 = 0. The server then gets the old and new slugs,
         * the service the channel id, the preferences the id and slug, and the peers a soft reset.
         */
        fun switchToNextChannel(activity: HomeActivity) {
            SoundPlayer.play(activity, R.raw.beep_v2)

            if (!activity.isPttAllowed() || activity.getChannels().isEmpty()) return

            // The old slug must be read before the index changes.
            val oldChannel = activity.getChannels()[activity.getCurrentChannelIndex()].slug

            val nextIndex = (activity.getCurrentChannelIndex() + 1) % activity.getChannels().size
            activity.getViewModel().channelIndex.intValue = nextIndex

            val channel = activity.getChannels()[activity.getCurrentChannelIndex()]
            activity.currentChannel.value = channel
            val newChannel = channel.slug

            activity.radioClient?.let { client ->
                val payload = JSONObject().apply {
                    put("oldChannel", oldChannel)
                    put("newChannel", newChannel)
                }

                client.send("switch-channel", payload)
            }

            // Keeps the service's channel id in line with the channel the screen shows.
            activity.getRadioService()?.channelId = channel.id

            activity.saveLastChannel(channel.id, newChannel)

            activity.peerConnectionManager?.softReset()

            activity.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
        }

        /**
         * Works like switchToNextChannel, but the index moves down; the guard, the announcement
         * and the stored channel follow the same way.
         */
        fun switchToPreviousChannel(activity: HomeActivity) {
            SoundPlayer.play(activity, R.raw.beep_v2)

            if (!activity.isPttAllowed() || activity.getChannels().isEmpty()) return

            val oldChannel = activity.getChannels()[activity.getCurrentChannelIndex()].slug

            // Wraps backwards: with 4 channels, index 0 becomes 4 - 1 = 3, and any other index i
            // becomes i - 1.
            val nextIndex = (if (activity.getCurrentChannelIndex() > 0) activity.getCurrentChannelIndex() else activity.getChannels().size) - 1
            activity.getViewModel().channelIndex.intValue = nextIndex

            val channel = activity.getChannels()[activity.getCurrentChannelIndex()]
            activity.currentChannel.value = channel
            val newChannel = channel.slug

            activity.radioClient?.let { client ->
                val payload = JSONObject().apply {
                    put("oldChannel", oldChannel)
                    put("newChannel", newChannel)
                }

                client.send("switch-channel", payload)
            }

            activity.getRadioService()?.channelId = channel.id

            activity.saveLastChannel(channel.id, newChannel)

            activity.peerConnectionManager?.softReset()

            activity.getSharedPreferences("NGEBRIK_PREF", Context.MODE_PRIVATE)
        }
    }
}
