package unnamed;

/**
 * One item of a map overlay, which a MapOverlayListener expands and collapses.
 */
public class OverlayItem {
}
