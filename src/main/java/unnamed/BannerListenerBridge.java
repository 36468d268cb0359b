/*
 * Each relayed event is logged first and then sent to the remote listener given at construction; a
 * RemoteException is only logged, so the adapter never sees it.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Relays a banner adapter's events to the remote listener in the ads service.
 */
public final class BannerListenerBridge implements BannerEventListener {
    public final RemoteAdListener remoteListener;

    public BannerListenerBridge(RemoteAdListener remoteListener) {
        this.remoteListener = remoteListener;
    }

    /**
     * A load failure is relayed by its error code, on the main thread like the other events.
     */
    public void onAdFailedToLoad(AdLoadError error) {
        ThreadChecks.ensureMainThread();
        AdLog.info("Adapter called onAdFailedToLoad with error " + error.code + ": " + error.message);
        try {
            // Only the code crosses over; the message stays in the local log.
            this.remoteListener.onAdFailedToLoad(error.code);
        } catch (RemoteException e) {
            AdLog.logRemoteError(e);
        }
    }
}
