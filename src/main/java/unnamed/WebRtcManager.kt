/*
 * Owns one WebRTC PeerConnectionFactory built over a Java audio device module set up for mono,
 * low-latency voice with hardware echo cancellation and noise suppression. It also holds one local
 * audio track that starts disabled. Peer connections are kept in peers by user id.
 * closePeerConnection, softReset and close tear them down; softReset keeps the factory so
 * createLocalAudioTrack can build a new track afterwards. setRemoteDescription applies a peer's
 * offer or answer only when the signaling state allows it, and createAnswer produces and sets the
 * local answer, with results reported through SdpObserver callbacks.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder
import android.util.Log
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.audio.JavaAudioDeviceModule

class WebRtcManager(private val context: Context) {

    val factory: PeerConnectionFactory?
    @JvmField
    val peers = mutableMapOf<String, PeerConnection>()

    private var audioSource: AudioSource? = null
    /**
     * Created by createLocalAudioTrack and cleared by close and softReset; callers can read it but
     * not replace it.
     */
    var localAudioTrack: AudioTrack? = null
        private set

    // Talker callbacks that HomeActivity rebinds after every reset.
    var onRemoteTalkStarted: ((String) -> Unit)? = null
    var onRemoteTalkStopped: ((String) -> Unit)? = null

    // Hands each remote audio track to the screen, which switches it on with the speaker.
    var onRemoteTrack: ((AudioTrack) -> Any?)? = null

    private val audioDeviceModule: JavaAudioDeviceModule

    init {
        // WebRTC requires this global initialization before any factory is built.
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context)
                .setEnableInternalTracer(true)
                .createInitializationOptions()
        )

        audioDeviceModule = JavaAudioDeviceModule.builder(context)
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .setUseStereoInput(false)
            .setUseStereoOutput(false)
            .setAudioRecordErrorCallback(AudioRecordErrorLogger())
            .setAudioTrackErrorCallback(AudioTrackErrorLogger())
            .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
            .setUseLowLatency(true)
            .createAudioDeviceModule()

        val options = PeerConnectionFactory.Options()

        factory = PeerConnectionFactory.builder()
            .setOptions(options)
            .setAudioDeviceModule(audioDeviceModule)
            .createPeerConnectionFactory()

        // Runs last because it reads factory, which is only assigned on the line
        // above.
        createLocalAudioTrack()
    }



    fun closePeerConnection(userId: String){
        peers[userId]?.let { pc ->
            try {
                pc.close()
                pc.dispose()
            } catch (e: Exception) {
                AppLog.logError("Gagal dispose PC: ", e.message, "WebRTCManager")
            }
            peers.remove(userId)
        }
    }
    fun close() {
        // If disposing the track or source throws, the method logs and returns here, so peers stay
        // open and both fields keep their values.
        try {
            localAudioTrack?.setEnabled(false)
            localAudioTrack?.dispose()

            audioSource?.dispose()
        } catch (e: Exception) {
            AppLog.logError("Error during close: ", e.message, "WebRTCManager")
            return
        }
        try {
            peers.values.forEach { pc ->
                try {
                    pc.close()
                    pc.dispose()
                } catch (e: Exception) {
                    Log.e("WebRTCManager", "Error closing peer: ${e.message}")
                }
            }
            peers.clear()
            localAudioTrack = null
            audioSource = null

        } catch (e: Exception) {
            AppLog.logError("Error during close: ", e.message, "WebRTCManager")
        }

    }

    /**
     * Drops every peer connection and the local track, keeping the factory, so the next talk or
     * channel builds fresh ones.
     */
    fun softReset() {
        // Keys are copied first because closePeerConnection removes entries from peers while this
        // loop runs, which would otherwise change the map under its own iterator.
        peers.keys.toList().forEach { closePeerConnection(it) }
        localAudioTrack?.dispose()
        audioSource?.dispose()
        // Nulling the fields lets the guard in createLocalAudioTrack pass on its next call.
        localAudioTrack = null
        audioSource = null
    }

    fun setSpeakerphoneOn(on: Boolean) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The mode is set to in-communication on every call, whether the speaker is being switched
        // on or off.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = on
    }

    fun createLocalAudioTrack() {
        // Calling this again while a track exists keeps the current one.
        if (localAudioTrack != null) return

        // Add audio constraints
        val audioConstraints = MediaConstraints().apply {
            mandatory.add(MediaConstraints.KeyValuePair("googEchoCancellation", "true"))
            mandatory.add(MediaConstraints.KeyValuePair("googNoiseSuppression", "true"))
            mandatory.add(MediaConstraints.KeyValuePair("googHighpassFilter", "false"))
            optional.add(MediaConstraints.KeyValuePair("googAudioMirroring", "false"))
            optional.add(MediaConstraints.KeyValuePair("stereo", "false"))
        }

        // With a null factory, both the source and the track stay null.
        audioSource = factory?.createAudioSource(audioConstraints)
        localAudioTrack = factory?.createAudioTrack("ARD_AUDIO_TRACK_V1", audioSource)
        // The track starts disabled, so nothing from the microphone is sent until setEnabled(true)
        // is called on it.
        localAudioTrack?.setEnabled(false)
    }

    fun setRemoteDescription(
        userId: String,
        sdp: SessionDescription,
    ) {

        val pc = peers[userId]

        if (pc == null) {
            Log.e("WebRTCManager", "❌ PeerConnection $userId tidak ditemukan")
            return
        }

        val currentState = pc.signalingState()
        val type = sdp.type

        // An answer is applied only after this side has sent an offer (HAVE_LOCAL_OFFER), and an
        // offer only in STABLE; other description types skip both checks.
        if (type == SessionDescription.Type.ANSWER && currentState != PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
            Log.w("WebRTCManager", "\u26a0\ufe0f Ignore ANSWER, state: $currentState")
            return
        }
        if (type == SessionDescription.Type.OFFER && currentState != PeerConnection.SignalingState.STABLE) {
            Log.w("WebRTCManager", "\u26a0\ufe0f Ignore OFFER, state: $currentState")
            return
        }
        // The result arrives later through the observer. A failure is only logged, and the caller
        // is not told.
        pc.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(description: SessionDescription?) {}

            override fun onSetSuccess() {
                Log.i("WebRTCManager", "✅ remote description di set dengan $userId, type=${sdp.type}")
            }

            override fun onCreateFailure(error: String?) {}
            override fun onSetFailure(error: String?) {
                Log.e(
                    "WebRTCManager",
                    "❌ Failed setRemoteDescription: $error"
                )
            }
        }, sdp)
    }

    /**
     * The answer is created, then set as the local description. It is passed to onAnswer only after
     * that set succeeds.
     */
    fun createAnswer(
        userId: String,
        onAnswer: MultiCallback
    ) {
        val pc = peers[userId]
        if (pc == null) {
            Log.e("WebRTCManager", "❌ PeerConnection $userId tidak ditemukan")
            return
        }

        val constraints = MediaConstraints().apply {
            mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        }

        pc.createAnswer(object : SdpObserver {
            override fun onCreateSuccess(sdp: SessionDescription?) {
                // A null description ends here with no log and no callback.
                sdp?.let {
                    pc.setLocalDescription(object : SdpObserver {
                        override fun onCreateSuccess(description: SessionDescription?) {

                        }

                        override fun onSetSuccess() {
                            onAnswer.invoke(it)
                        }

                        // Failures while setting the local description are logged at debug level,
                        // and onAnswer is not called.
                        override fun onCreateFailure(error: String?) {
                            Log.d("Answer", error.toString())
                        }

                        override fun onSetFailure(error: String?) {
                            Log.d("Answer", error.toString())
                        }

                    }, sdp)


                }
            }

            override fun onSetSuccess() {

            }

            // When creating the answer fails, onAnswer is not called and the error is only logged.
            override fun onCreateFailure(error: String?) {
                Log.e(
                    "WebRTCManager",
                    "❌ Failed to create answer: $error"
                )
            }

            override fun onSetFailure(error: String?) {

            }
        }, constraints)
    }
}
