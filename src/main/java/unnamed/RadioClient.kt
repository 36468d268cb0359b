/*
 * Keeps one socket.io connection at a time and turns each server event into the matching screen
 * callback. connect saves the call sign and channel, closes any previous socket, attaches a
 * listener for each event name and only then connects. Handlers that touch the screen post to a
 * main-thread Handler, because socket.io delivers events on its own thread; a few handlers call
 * straight through. connect, joinChannel, send and channel-info keep callSign and channelSlug
 * current, so rejoin returns to the last channel.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.calbevia.ngebrik.data.model.IceServerConfig
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.IceCandidate

/**
 * The signalling client: one socket.io connection to the server, every server event routed to
 * its SocketEventHandler kind, and the callbacks that the home screen registers. The activity and
 * the RadioService share one instance, so it outlives the activity.
 */
class RadioClient {
    /**
     * This is null until connect runs, and send and sync skip the emit while it is null.
     */
    @JvmField
    var socket: SignalingSocket? = null

    /** The last channel list the server pushed (SocketEventHandler kind 2). */
    @JvmField
    var channelsList: JSONArray? = null

    @JvmField
    var onChannelsListUpdate: ((JSONArray) -> Any?)? = null

    /** Runs once, on the main thread, after the user-online announcement (ClientRunnable kind 0). */
    @JvmField
    var onConnected: (() -> Any?)? = null

    private var callSign = ""
    /**
     * Example: connect with channel a, then send switch-channel with newChannel b, and rejoin
     * joins b; a later channel-info can change it again.
     */
    private var channelSlug = ""

    // Callbacks that HomeActivity binds on every start.
    var onConnectionStateChanged: ((ConnectionState) -> Unit)? = null
    var onUserListUpdated: ((List<String>) -> Unit)? = null
    var onIceServersReceived: ((List<IceServerConfig>) -> Unit)? = null
    var onTalkStarted: ((String) -> Unit)? = null
    var onTalkStopped: ((String) -> Unit)? = null
    var onPeersRefresh: (() -> Unit)? = null
    var onOfferReceived: ((String, String) -> Unit)? = null
    var onAnswerReceived: ((String, String) -> Unit)? = null
    var onIceCandidateReceived: ((String, String, String, Int) -> Unit)? = null
    var onUserJoined: ((String) -> Unit)? = null
    var onHearingStarted: ((String) -> Unit)? = null
    var onHearingStopped: ((String) -> Unit)? = null
    var onIceServersJson: ((JSONObject) -> Any?)? = null
    var onUnitLocation: ((JSONObject) -> Any?)? = null
    var onServerMessage: ((String) -> Any?)? = null
    var onTalkerCallSign: ((String) -> Any?)? = null

    /** Device time minus server time, from the last server-time event. */
    @JvmField
    var clockOffset = 0L

    // The handlers that SocketEventHandler calls; each hands on to the one callback that does its job.
    var offerHandler: ((JSONObject) -> Any?)? = null
    var jsonSignalHandler: ((JSONObject) -> Any?)? = null
    // Socket events arrive on socket.io's thread; the screen's callbacks run on the main thread.
    private val main = Handler(Looper.getMainLooper())
    /**
     * Set by socketIdSignalHandler and read by onNoSender to report which talker stopped.
     */
    private var talkerId = ""
    /**
     * Stores the id on the socket thread, then posts onTalkStarted to the main thread.
     */
    var socketIdSignalHandler: ((String) -> Unit)? = { id ->
        talkerId = id
        main.post { onTalkStarted?.invoke(id) }
    }
    /**
     * Posts the sender id, then sdp, sdpMid and sdpMLineIndex, in the order of
     * onIceCandidateReceived's parameters.
     */
    var iceCandidateHandler: ((IceCandidate, String) -> Unit)? = { candidate, from ->
        main.post { onIceCandidateReceived?.invoke(from, candidate.sdp, candidate.sdpMid, candidate.sdpMLineIndex) }
    }
    /**
     * Calls onTalkerCallSign on the caller's thread, without a post.
     */
    val onCallSign: (String) -> Unit = { onTalkerCallSign?.invoke(it) }
    val onChannelCount: (String, Int) -> Unit = { ch, count -> Log.d("SocketManager", "Jalur $ch: $count unit") }
    val onChannelUsers: (List<String>) -> Unit = { main.post { onUserListUpdated?.invoke(it) } }
    val onTextEvent: (String) -> Unit = { onServerMessage?.invoke(it) }
    val onUserIdentity: (String, String) -> Unit = { callSign, userId -> Log.d("SocketManager", "Identitas $callSign ($userId)") }
    /**
     * talkerId is read when the posted block runs, so the callback gets the talker stored most
     * recently by then.
     */
    val onNoSender: () -> Unit = { main.post { onTalkStopped?.invoke(talkerId) } }
    /** Runs on the main thread with the slug of each channel the server confirms (channel-info). */
    var onChannelJoined: ((String) -> Unit)? = null
    /**
     * If the info has no slug, channelSlug keeps its old value, but onChannelJoined still receives
     * optString's default.
     */
    val onChannelInfo: (JSONObject) -> Unit = { info ->
        Log.d("SocketManager", "Info jalur ${info.optString("name")}")
        // The server has moved the unit: a rejoin goes back to this channel.
        channelSlug = info.optString("slug", channelSlug)
        main.post { onChannelJoined?.invoke(info.optString("slug")) }
    }

    /**
     * Listeners are attached before io.connect so that no early event is missed, and CONNECTING is
     * reported on the caller's thread just before connecting.
     */
    fun connect(userId: String, callSign: String, accessToken: String, channelSlug: String) {
        this.callSign = callSign
        this.channelSlug = channelSlug
        // A new connection replaces the old one, which would otherwise go on reconnecting.
        socket?.socket?.close()
        // The access token goes in the socket.io handshake auth, under the key token.
        val options = IO.Options.builder().setAuth(mapOf("token" to accessToken)).build()
        val io = IO.socket(ServerConfig.socketUrl, options)
        val signalingSocket = SignalingSocket(io)
        socket = signalingSocket
        // Fires on every connect, reconnects included, with the user id, call sign and channel
        // captured here.
        signalingSocket.on(Socket.EVENT_CONNECT, ChannelOnlineNotifier(this, userId, callSign, channelSlug))
        // The number picks which event the handler parses, so it must stay paired with this event
        // name.
        signalingSocket.on("talker-call-sign", SocketEventHandler(this, 0))
        signalingSocket.on("channel-users", SocketEventHandler(this, 1))
        signalingSocket.on("channels-list-update", SocketEventHandler(this, 2))
        signalingSocket.on("server-message", SocketEventHandler(this, 3))
        signalingSocket.on("user-identity", SocketEventHandler(this, 4))
        signalingSocket.on("active-talker", SocketEventHandler(this, 5))
        signalingSocket.on("server-time", SocketEventHandler(this, 6))
        signalingSocket.on("channel-info", SocketEventHandler(this, 7))
        signalingSocket.on(Socket.EVENT_DISCONNECT, SocketEventHandler(this, 8))
        signalingSocket.on("webrtc-offer", SocketEventHandler(this, 9))
        signalingSocket.on("webrtc-answer", SocketEventHandler(this, 10))
        signalingSocket.on("webrtc-ice-candidate", SocketEventHandler(this, 11))
        // An event without arguments does nothing; otherwise the first argument is cast to
        // JSONObject and posted to the main thread.
        signalingSocket.on("ice-servers") { args -> args.firstOrNull()?.let { main.post { onIceServersJson?.invoke(it as JSONObject) } } }
        // Unlike ice-servers, this is not posted, so onUnitLocation runs on the socket thread.
        signalingSocket.on("unit-location") { args -> args.firstOrNull()?.let { onUnitLocation?.invoke(it as JSONObject) } }
        onConnectionStateChanged?.invoke(ConnectionState.CONNECTING)
        io.connect()
    }

    /**
     * A switch-channel updates the slug that rejoin uses, even when no socket exists to emit it.
     */
    fun send(event: String, payload: JSONObject) {
        // A rejoin goes back to the channel the unit switched to last.
        if (event == "switch-channel") channelSlug = payload.optString("newChannel", channelSlug)
        socket?.emit(event, payload)
    }

    /**
     * The password key is added only when a password is given.
     */
    fun joinChannel(callSign: String, slug: String, password: String?) {
        this.callSign = callSign
        val payload = JSONObject().put("call_sign", callSign).put("channel", slug)
        if (password != null) payload.put("password", password)
        send("join-channel", payload)
    }

    /** Joins the last channel again, for an activity that finds the socket already connected. */
    fun rejoin() {
        joinChannel(callSign, channelSlug, null)
    }

    /** Asks the server for the channel's users, the channel list and the ICE servers again. */
    fun sync() {
        socket?.emit("sync")
    }

    fun refreshPeers() {
        // Only calls onPeersRefresh; nothing goes to the server.
        onPeersRefresh?.invoke()
    }
}
