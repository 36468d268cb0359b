/*
 * An immutable pair set once in the constructor; BannerListenerBridge logs both and relays only
 * the code.
 */
package unnamed;

/**
 * Why an ad failed to load: the error code that is relayed, and a message for the log.
 */
public final class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
