/*
 * Immutable holder for color, brush, alpha, shape and kind, all set in the constructor.
 * BackgroundAndClickable always passes alpha 1. It pairs kind 1 with color 0 and a brush, and kind
 * 2 with a null brush.
 */
package unnamed.foundation;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import unnamed.TransformerElement;

/**
 * A background in a shape, in one colour or with a brush (kind 1 brush, 2 solid).
 */
public final class BackgroundElement implements TransformerElement {
    public final long color;
    public final Brush brush;
    public final float alpha;
    public final Shape shape;
    public final int kind;

    public BackgroundElement(long color, Brush brush, float alpha, Shape shape, int kind) {
        this.color = color;
        this.brush = brush;
        this.alpha = alpha;
        this.shape = shape;
        this.kind = kind;
    }
}
