/*
 * The base class for node drawing. It exposes the canvas scope and two abstract brush calls whose
 * geometry arrives as packed longs.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

/**
 * The draw scope a layout hands to a node: its canvas scope and the brush rectangles it draws.
 */
public abstract class NodeDrawScope {
    public final CanvasScope canvasScope;

    protected NodeDrawScope(CanvasScope canvasScope) {
        this.canvasScope = canvasScope;
    }

    /**
     * topLeft, size and cornerRadius each pack two 32-bit floats into one long, as Compose does
     * for Offset, Size and CornerRadius.
     */
    public abstract void drawBrushRoundRect(Brush brush, long topLeft, long size, long cornerRadius, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);

    /**
     * The same as the round rectangle, without a corner radius.
     */
    public abstract void drawBrushRect(Brush brush, long topLeft, long size, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);
}
