/*
 * Bundles the canvas and the packed size handed to a node's draw step; both fields are final.
 */
package unnamed;

/**
 * What a node draws on: the canvas, and the size of the area.
 */
public final class DrawParams {
    public final ComposeCanvas canvas;
    public final long size;

    public DrawParams(ComposeCanvas canvas, long size) {
        this.canvas = canvas;
        this.size = size;
    }
}
