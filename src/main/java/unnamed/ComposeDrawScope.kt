/*
 * Adapts a Compose DrawScope to the project's DrawScope interface, so dial code written with
 * packed longs and int codes draws on the real canvas. Every draw method unpacks its longs into
 * Compose colours, offsets and sizes, maps the blend mode, stroke cap and filter quality codes to
 * Compose values by their position in a list, and forwards the call to the wrapped scope. Unit
 * conversions use the wrapped scope's density and font scale, and their results are packed back
 * into longs.
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp

/**
 * The project's DrawScope over Compose's own: what the dial draws goes onto the real canvas of
 * the Canvas composable. Packed longs become Compose's colours, offsets and sizes.
 */
class ComposeDrawScope(private val scope: androidx.compose.ui.graphics.drawscope.DrawScope) : DrawScope {
    /**
     * Size and canvas are read once, when this wrapper is made, and getDrawContext returns this
     * same holder every time.
     */
    private val context = ContextHolder(GeometryUtils.sizeOf(scope.size.width, scope.size.height), scope.drawContext.canvas)

    /**
     * toULong keeps the same 64 bits, which is what Color's ULong constructor expects for a packed
     * colour.
     */
    private fun color(packed: Long) = Color(packed.toULong())
    private fun offset(packed: Long) = Offset(OffsetUtils.x(packed), OffsetUtils.y(packed))
    private fun area(packed: Long) = Size(SizeUtils.width(packed), SizeUtils.height(packed))
    /**
     * x comes from the high 32 bits and y from the low 32 bits; for example, 0x0000000A00000014
     * gives IntOffset(10, 20).
     */
    private fun intOffset(packed: Long) = IntOffset((packed shr 32).toInt(), packed.toInt())
    private fun intSize(packed: Long) = IntSize((packed shr 32).toInt(), packed.toInt())
    /**
     * Packs a TextUnit. The high word 1 marks sp, as Compose packs it, and the low word holds the
     * float's raw bits. For example, 2f gives 0x140000000, which textUnitToPx reads back with
     * Float.fromBits(sp.toInt()).
     */
    private fun sp(value: Float) = 0x100000000L or (value.toRawBits().toLong() and 0xFFFFFFFFL)
    private fun blend(mode: Int) = with(BlendMode) {
        // The code is a position in this list, so 3 gives SrcOver and a code above 28 throws
        // IndexOutOfBoundsException. Inside with(BlendMode), Color means BlendMode.Color and not
        // the colour type.
        listOf(Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn, SrcOut, DstOut, SrcAtop, DstAtop, Xor, Plus, Modulate, Screen,
            Overlay, Darken, Lighten, ColorDodge, ColorBurn, Hardlight, Softlight, Difference, Exclusion, Multiply, Hue,
            Saturation, Color, Luminosity)[mode]
    }

    override fun getDrawContext() = context
    override fun getLayoutDirection(): LayoutDirection = scope.layoutDirection
    override fun getDensity() = scope.density
    override fun getFontScale() = scope.fontScale
    override fun toPx(dp: Float) = with(scope) { Dp(dp).toPx() }
    override fun roundToPx(dp: Float) = with(scope) { Dp(dp).roundToPx() }
    /**
     * Only the low 32 bits are read, as the float value; the unit type in the high half is not
     * checked.
     */
    override fun textUnitToPx(sp: Long) = with(scope) { Float.fromBits(sp.toInt()).sp.toPx() }
    override fun textUnitToDp(sp: Long) = with(scope) { Float.fromBits(sp.toInt()).sp.toDp().value }
    override fun intToDp(px: Int) = with(scope) { px.toDp().value }
    override fun floatToDp(px: Float) = with(scope) { px.toDp().value }
    override fun dpToSp(dp: Float) = with(scope) { sp(Dp(dp).toSp().value) }
    override fun toSp(px: Float) = with(scope) { sp(px.toSp().value) }
    /**
     * Width and height are read as dp, turned into pixels with the wrapped density, and packed
     * again; for example, 10 by 20 dp at density 2 gives 20 by 40.
     */
    override fun toSize(dpSize: Long) = with(scope) { DpSize(Dp(SizeUtils.width(dpSize)), Dp(SizeUtils.height(dpSize))).toSize().let { GeometryUtils.sizeOf(it.width, it.height) } }
    override fun toDpSize(size: Long) = with(scope) { area(size).toDpSize().let { GeometryUtils.sizeOf(it.width.value, it.height.value) } }

    override fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawRect(color(color), offset(topLeft), area(size), alpha, style, colorFilter, blend(blendMode))
    override fun drawPath(path: Path, color: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawPath(path, color(color), alpha, style, colorFilter, blend(blendMode))
    /**
     * useCenter is always false, so the arc is drawn open and not as a pie slice.
     */
    override fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawArc(color(color), startAngle, sweepAngle, false, offset(topLeft), area(size), alpha, style, colorFilter, blend(blendMode))
    override fun drawCircle(color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawCircle(color(color), radius, offset(center), alpha, style, colorFilter, blend(blendMode))
    override fun drawBrushPath(path: Path, brush: Brush, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawPath(path, brush, alpha, style, colorFilter, blend(blendMode))
    /**
     * Source and destination are integer rectangles, unpacked the same way as intOffset and
     * intSize. filterQuality 0 to 3 picks None, Low, Medium or High.
     */
    override fun drawImageRect(image: ImageBitmap, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int, filterQuality: Int) =
        scope.drawImage(image, intOffset(srcOffset), intSize(srcSize), intOffset(dstOffset), intSize(dstSize), alpha, style, colorFilter, blend(blendMode),
            listOf(FilterQuality.None, FilterQuality.Low, FilterQuality.Medium, FilterQuality.High)[filterQuality])
    override fun drawBrushCircle(brush: ShaderBrush, radius: Float, center: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawCircle(brush, radius, offset(center), alpha, style, colorFilter, blend(blendMode))
    /**
     * Style comes before alpha here, matching Compose's own drawRoundRect order, unlike drawRect
     * above.
     */
    override fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle, alpha: Float, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawRoundRect(color(color), offset(topLeft), area(size), CornerRadius(OffsetUtils.x(cornerRadius), OffsetUtils.y(cornerRadius)), style, alpha, colorFilter, blend(blendMode))
    /**
     * cap 0 to 2 picks Butt, Round or Square. The path effect is always null, so every line is
     * solid.
     */
    override fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, alpha: Float, colorFilter: ColorFilter?, blendMode: Int) =
        scope.drawLine(color(color), offset(start), offset(end), strokeWidth,
            listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap], null, alpha, colorFilter, blend(blendMode))
}
