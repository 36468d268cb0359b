package unnamed;

/**
 * The model of a map overlay that a MapOverlayListener is set up with and closed for.
 */
public class OverlayModel {
}
