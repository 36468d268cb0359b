package unnamed;

/**
 * What a MapOverlayListener reports back to, set through setCallback.
 */
public interface OverlayCallback {
}
