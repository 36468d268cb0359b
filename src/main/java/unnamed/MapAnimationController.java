/*
 * Holds one MapViewport, and finishing an animation only clears that map's animating flag.
 */
package unnamed;

/**
 * Drives the animations of one map; when one ends or is cancelled, the map stops animating.
 */
public final class MapAnimationController {
    public final MapViewport map;

    public MapAnimationController(MapViewport map) {
        this.map = map;
    }

    public void finishAnimation() {
        this.map.animating.set(false);
    }
}
