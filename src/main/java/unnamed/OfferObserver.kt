/*
 * The SdpObserver for one createOffer call to one user. Success chains into setting the local
 * description, and failures are logged with the user id.
 */
package unnamed

import android.util.Log
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * Sets a created offer as the peer's local description and only then hands it to onOfferCreated,
 * which sends it to the remote user.
 */
class OfferObserver(
    private val manager: WebRtcManager,
    private val peer: PeerConnection,
    private val userId: String,
    private val onOfferCreated: (SessionDescription) -> Unit
) : SdpObserver {
    override fun onCreateSuccess(sdp: SessionDescription?) {
        // A null description is ignored, with no log.
        sdp ?: return
        // An inner observer waits for the description to be set, because creating the offer and
        // setting it report separately.
        peer.setLocalDescription(object : SdpObserver {
            override fun onCreateSuccess(description: SessionDescription?) {}
            // The offer is handed on only after it is set, so the remote answer never arrives
            // before the peer holds its local description.
            override fun onSetSuccess() = onOfferCreated(sdp)
            override fun onCreateFailure(error: String?) {}
            override fun onSetFailure(error: String?) {
                Log.e("WebRTCManager", "❌ Gagal set offer $userId: $error")
            }
        }, sdp)
    }

    /**
     * This observer only watches creation; setting is watched by the inner observer.
     */
    override fun onSetSuccess() {}

    override fun onCreateFailure(error: String?) {
        // Also logs how many peers the manager holds.
        Log.e("WebRTCManager", "❌ Gagal createOffer $userId: $error (${manager.peers.size} peer)")
    }

    override fun onSetFailure(error: String?) {}
}
