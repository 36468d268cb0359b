/*
 * A PeerConnection observer for a single user id. It only forwards ICE candidates and audio
 * tracks.
 */
package unnamed

import android.util.Log
import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

/**
 * Watches one remote user's peer connection: each local ICE candidate goes to onIceCandidate
 * (which signals it to that user), and each remote audio track to the manager's onRemoteTrack.
 */
class PeerObserver(
    private val onIceCandidate: (IceCandidate) -> Unit,
    private val manager: WebRtcManager,
    private val userId: String
) : PeerConnection.Observer {
    override fun onIceCandidate(candidate: IceCandidate) {
        // Each candidate is forwarded unchanged, as it arrives.
        onIceCandidate.invoke(candidate)
    }

    override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) {
        val track = receiver.track()
        // Tracks that are not audio are ignored.
        if (track is AudioTrack) {
            Log.d("WebRTCManager", "🔊 Audio masuk dari $userId")
            // Nothing happens if the manager has no onRemoteTrack set.
            manager.onRemoteTrack?.invoke(track)
        }
    }
}
