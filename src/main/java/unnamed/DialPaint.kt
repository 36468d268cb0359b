/*
 * Builds the dial's shader brushes and colours with changed alpha from packed longs. Each colour
 * goes through toULong into a Compose Color, and each offset through OffsetUtils.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush

/**
 * The volume dial's gradients and colour steps, taking colours and offsets packed as Compose packs
 * them, so that CallbackAdapter's Java can call them.
 */
object DialPaint {
    private fun colors(packed: LongArray) = packed.map { Color(it.toULong()) }

    @JvmStatic
    fun linear(packed: LongArray, start: Long, end: Long): ShaderBrush =
        Brush.linearGradient(colors(packed), Offset(OffsetUtils.x(start), OffsetUtils.y(start)), Offset(OffsetUtils.x(end), OffsetUtils.y(end))) as ShaderBrush

    @JvmStatic
    fun radial(packed: LongArray, center: Long, radius: Float): ShaderBrush =
        Brush.radialGradient(colors(packed), Offset(OffsetUtils.x(center), OffsetUtils.y(center)), radius) as ShaderBrush

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
