/*
 * A Runnable that carries an activity, a user id and a description.
 */
package unnamed;

import android.app.Activity;

import com.calbevia.ngebrik.ui.HomeActivity;

import org.webrtc.SessionDescription;

/** Applies a remote description that arrived over signalling to that user's peer (kind 7: an answer). */
public final class PeerTask implements Runnable {
    public final Activity activity;
    public final String userId;
    public final SessionDescription description;
    public final int kind;

    public PeerTask(Activity activity, String userId, SessionDescription description, int kind) {
        this.activity = activity;
        this.userId = userId;
        this.description = description;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The activity is always cast to HomeActivity, whatever the kind.
        WebRtcManager manager = ((HomeActivity) activity).peerConnectionManager;
        // If the manager is not yet made, the description is dropped.
        if (manager != null) {
            manager.setRemoteDescription(userId, description);
        }
    }
}
