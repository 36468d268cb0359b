package unnamed;

/**
 * An overlay model opened from another one, which a MapOverlayListener may select.
 */
public class ChildOverlayModel extends OverlayModel {
}
