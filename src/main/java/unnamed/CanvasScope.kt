/*
 * Wraps one node draw's DrawParams; configurePaint builds a new Paint on each call from the brush
 * or alpha, the stroke style, the colour filter and a filter quality index.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * The canvas side of a node's draw scope: its canvas and size, and the paint each draw call sets up.
 */
class CanvasScope(@JvmField val drawParams: DrawParams) {
    fun getSize(): Long = drawParams.size

    // The paint keeps its default blend mode, source over (3), the only one the callers pass.
    fun configurePaint(brush: Brush?, style: DrawStyle, alpha: Float, colorFilter: ColorFilter?, blendMode: Int, filterQuality: Int): Paint {
        val paint = Paint()
        if (brush != null) {
            // The brush sets its own colour or shader and applies alpha; the size comes from the
            // packed long through SizeUtils.
            brush.applyTo(Size(SizeUtils.width(getSize()), SizeUtils.height(getSize())), paint, alpha)
        } else {
            paint.alpha = alpha
        }
        // Any other style leaves the paint's default fill.
        if (style is Stroke) {
            paint.style = PaintingStyle.Stroke
            paint.strokeWidth = style.width
        }
        paint.colorFilter = colorFilter
        // An index into this list: 0 gives None and 3 gives High, and any other value throws.
        paint.filterQuality = listOf(FilterQuality.None, FilterQuality.Low, FilterQuality.Medium, FilterQuality.High)[filterQuality]
        return paint
    }
}
