/*
 * Performs a delayed home-screen step chosen by kind, reading the service and the client from the
 * activity only when it runs.
 */
package unnamed;

import com.calbevia.ngebrik.service.RadioService;
import com.calbevia.ngebrik.ui.HomeActivity;

/**
 * Delayed home-screen steps: kind 3 (after the radio is switched on) hands the client and peer
 * manager to the restarted service; kind 4 (after the service connects) rebuilds missing peers.
 */
public final class HomeTask implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public HomeTask(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        RadioService service = activity.getRadioService();
        if (kind == 3) {
            // Without a service there is nothing to hand over, so nothing happens.
            if (service != null) {
                service.setRadioClient(activity.radioClient);
                service.setPeerConnectionManager(activity.peerConnectionManager);
            }
        } else if (activity.radioClient != null) {
            activity.radioClient.refreshPeers();
        }
    }
}
