/*
 * Shares one blank Canvas and unwraps a ComposeCanvas, which must be an AndroidCanvasWrapper, to
 * its Android Canvas.
 */
package unnamed

import android.graphics.Canvas

public object CanvasHolder {
    @JvmField
    public val emptyCanvas: Canvas = Canvas()

    @JvmStatic
    public fun asAndroidCanvas(canvas: ComposeCanvas): Canvas {
        return (canvas as AndroidCanvasWrapper).androidCanvas
    }
}
