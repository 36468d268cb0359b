/*
 * Carries one remote offer, its sender's socket id, the screen and the signalling client into a
 * Runnable, so the work can be posted rather than done on the signalling thread.
 */
package unnamed;

import com.calbevia.ngebrik.ui.HomeActivity;

import org.webrtc.SessionDescription;

/**
 * Answers a remote offer on the main thread: the screen's offer handler makes the peer if needed
 * and sets the offer, then the manager creates the answer, which MultiCallback kind 2 sends back.
 */
public final class IncomingOfferRunnable implements Runnable {
    public final HomeActivity activity;
    public final String fromSocketId;
    public final SessionDescription offer;
    public final RadioClient client;

    public IncomingOfferRunnable(HomeActivity activity, String fromSocketId, SessionDescription offer, RadioClient client) {
        this.activity = activity;
        this.fromSocketId = fromSocketId;
        this.offer = offer;
        this.client = client;
    }

    @Override
    public void run() {
        // The handler is optional; without one the offer is not applied here, but an answer is
        // still requested.
        if (client.getOnOfferReceived() != null) {
            client.getOnOfferReceived().invoke(fromSocketId, offer.description);
        }
        WebRtcManager manager = activity.peerConnectionManager;
        // The manager is null until the screen has made it, and then no answer is sent at all.
        if (manager != null) {
            // The same socket id is given to the manager and to the callback, so the answer goes
            // back to the peer that sent the offer.
            manager.createAnswer(fromSocketId, new MultiCallback(client, 2, fromSocketId));
        }
    }
}
