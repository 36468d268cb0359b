/*
 * Empty defaults for the five banner callbacks; a failed load also carries an AdLoadError with its
 * code and message.
 */
package unnamed;

/**
 * Receives the events of one banner ad. Each event does nothing here, so a listener overrides only
 * those it cares about.
 */
public abstract class AdEventListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
