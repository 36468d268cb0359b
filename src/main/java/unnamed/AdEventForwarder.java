/*
 * Passes banner ad events from a mediation adapter on to a remote listener. Most callbacks cast
 * the stored listener to BannerListenerBridge, check that they run on the main thread, log the
 * event, and then call the matching method on the bridge's remote listener. A RemoteException from
 * that call is logged and not rethrown. A load failure goes straight to the bridge's own handler.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdEventForwarder extends AdEventListener {

    public final BannerEventListener listener;

    public AdEventForwarder(AbstractAdViewAdapter adapter, BannerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        // The cast throws ClassCastException if the listener passed to the constructor is any
        // other BannerEventListener type. The same holds for every callback below.
        BannerListenerBridge bridge = (BannerListenerBridge) this.listener;
        ThreadChecks.ensureMainThread();
        AdLog.info("Adapter called onAdClicked.");

        try {
            bridge.remoteListener.onAdClicked();
        } catch (RemoteException e) {
            // Remote failures are logged and swallowed, so the adapter's callback finishes
            // normally.
            AdLog.logRemoteError(e);
        }
    }

    @Override
    public final void onAdClosed() {
        BannerListenerBridge bridge = (BannerListenerBridge) this.listener;
        ThreadChecks.ensureMainThread();
        AdLog.info("Adapter called onAdClosed.");

        try {
            bridge.remoteListener.onAdClosed();
        } catch (RemoteException e) {
            AdLog.logRemoteError(e);
        }
    }

    /**
     * Hands the error to the bridge and skips the thread check and logging that the other
     * callbacks do here.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        ((BannerListenerBridge) this.listener).onAdFailedToLoad(error);
    }

    @Override
    public final void onAdLoaded() {
        BannerListenerBridge bridge = (BannerListenerBridge) this.listener;
        ThreadChecks.ensureMainThread();
        AdLog.info("Adapter called onAdLoaded.");

        try {
            bridge.remoteListener.onAdLoaded();
        } catch (RemoteException e) {
            AdLog.logRemoteError(e);
        }
    }

    @Override
    public final void onAdOpened() {
        BannerListenerBridge bridge = (BannerListenerBridge) this.listener;
        ThreadChecks.ensureMainThread();
        AdLog.info("Adapter called onAdOpened.");

        try {
            bridge.remoteListener.onAdOpened();
        } catch (RemoteException e) {
            AdLog.logRemoteError(e);
        }
    }
}
