/*
 * Keeps a changeable size and a fixed canvas for a draw scope, and rotates that canvas about a
 * pivot.
 */
package unnamed;

import androidx.compose.ui.graphics.Canvas;

/**
 * The draw context of a draw scope: the size of the area being drawn and the canvas drawn on,
 * which rotate() turns about a pivot until the canvas is restored.
 */
public final class ContextHolder {
    private long size;
    private final Canvas canvas;

    public ContextHolder(long size, Canvas canvas) {
        this.size = size;
        this.canvas = canvas;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Canvas getCanvas() {
        return this.canvas;
    }

    public void rotate(float degrees, long pivot) {
        // Moving the origin to the pivot, rotating, and moving back makes the turn happen about
        // the pivot instead of about 0,0; for example, a pivot of (50, 50) stays in place.
        canvas.translate(OffsetUtils.x(pivot), OffsetUtils.y(pivot));
        canvas.rotate(degrees);
        canvas.translate(-OffsetUtils.x(pivot), -OffsetUtils.y(pivot));
    }
}
