/*
 * Checks the default-argument drawing helpers. Each one is called with a bit mask, and the
 * recorded call shows which arguments were replaced by defaults. A dynamic proxy implements
 * DrawScope: it runs the interface's default methods and logs every other call by name and
 * arguments. A ComposeCanvas and a NodeDrawScope subclass log image, rect and round-rect draws
 * into the same list, and drawn removes the oldest entry, so the asserts must follow the drawing
 * order.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.*
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GraphicsTest {
    private val calls = mutableListOf<List<Any?>>()
    /**
     * A 100 by 80 size that serves as the canvas size throughout.
     */
    private val area = GeometryUtils.sizeOf(100f, 80f)

    private val scope = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DrawScope::class.java)) { proxy, m, args ->
        when {
            m.isDefault -> InvocationHandler.invokeDefault(proxy, m, *args.orEmpty())
            // The draw context reports area as its size, which is what size-based defaults read.
            m.name == "getDrawContext" -> ContextHolder(area, null)
            else -> null.also { calls += listOf(m.name) + args.orEmpty() }
        }
    } as DrawScope
    private val canvas = ComposeCanvas { image, topLeft, paint -> calls += listOf("image", image, topLeft, paint) }
    private val layer = object : NodeDrawScope(CanvasScope(DrawParams(canvas, area))) {
        override fun drawBrushRoundRect(b: Brush, at: Long, size: Long, r: Long, a: Float, s: DrawStyle, f: ColorFilter?, m: Int) {
            calls += listOf("roundRect", b, at, size, r, a, s, f, m)
        }

        override fun drawBrushRect(b: Brush, at: Long, size: Long, a: Float, s: DrawStyle, f: ColorFilter?, m: Int) {
            calls += listOf("rect", b, at, size, a, s, f, m)
        }
    }

    /**
     * Compares and removes the oldest logged call, so each draw is asserted once, in order.
     */
    private fun drawn(vararg expected: Any?) = assertEquals(expected.toList(), calls.removeAt(0))

    @Test
    fun helpersFillDefaultsFromMaskBits() {
        val br = Brush.linearGradient(listOf(Color.Red, Color.Blue)) as ShaderBrush
        val st = Stroke(3f)
        val img = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).asImageBitmap()
        val path = Path()
        val at = GeometryUtils.sizeOf(10f, 20f)
        DrawScope.drawBrushCircleDefault(scope, br, 5f, at)
        // The call is logged with alpha 1, Fill, no filter and blend mode 3 filled in.
        drawn("drawBrushCircle", br, 5f, at, 1f, Fill, null, 3)
        DrawScope.drawArcDefault(scope, 9L, 0f, 90f, at, area, 0.5f, st, 0x40)
        // Mask 0x40 turns the 0.5 alpha into 1 and keeps the stroke.
        drawn("drawArc", 9L, 0f, 90f, at, area, 1f, st, null, 3)
        DrawScope.drawImageRectDefault(scope, img, at, area, 4L, 0.5f, null, 2, 0x232)
        // With mask 0x232 both offsets become 0, both sizes become area, alpha becomes 1 and blend
        // becomes 3, and a trailing 1 is added.
        drawn("drawImageRect", img, 0L, area, 0L, area, 1f, Fill, null, 3, 1)
        DrawScope.drawCircleDefault(5f, 4, 9L, at, scope)
        // The centre comes out as half of area, 50 by 40, in place of the given at.
        drawn("drawCircle", 9L, 5f, GeometryUtils.sizeOf(50f, 40f), 1f, Fill, null, 3)
        DrawScope.drawLineDefault(scope, 9L, at, area, 2f, 1, 0x10)
        // Mask 0x10 turns cap 1 into 0, and the width 2 and both points pass through.
        drawn("drawLine", 9L, at, area, 2f, 0, 1f, null, 3)
        DrawScope.drawPathDefault(scope, path, br, 0.5f, st, 0x2C)
        // Mask 0x2C resets alpha and style, giving 1 and Fill.
        drawn("drawBrushPath", path, br, 1f, Fill, null, 3)
        DrawScope.drawRectDefault(0.5f, 0x4C, 9L, at, scope)
        // Mask 0x4C gives offset 0, the full area, alpha 1 and Fill.
        drawn("drawRect", 9L, 0L, area, 1f, Fill, null, 3)
        // Bit 4 spans the rect to the canvas edge from topLeft, which bit 2 resets to 0.
        DrawScope.drawLayerContent(layer, br, at, at, 6L, st, 0x26)
        // Mask 0x26 also resets alpha and style, so the round rect covers the whole canvas with
        // Fill.
        drawn("roundRect", br, 0L, area, 6L, 1f, Fill, null, 3)
        DrawScope.drawRectLayer(layer, br, at, at, 0.5f, st, 4)
        // Mask 4 alone keeps topLeft at 10 by 20, so the size is the rest of area: 100−10 by
        // 80−20, which is 90 by 60.
        drawn("rect", br, at, GeometryUtils.sizeOf(90f, 60f), 0.5f, st, null, 3)
        DrawScope.drawRectLayer(layer, br, at, at, 0.5f, st, 0x1A)
        // Mask 0x1A keeps the given size but resets topLeft, alpha and style.
        drawn("rect", br, 0L, at, 1f, Fill, null, 3)
        val filter = ColorFilter.tint(Color.Green)
        DrawScope.drawImageDefault(layer, img, filter)
        // The image draw goes through the canvas with a paint the helper builds, so that paint is
        // read back before the call is checked.
        val paint = calls.single()[3] as Paint
        drawn("image", img, 0L, paint)
        // The built paint carries alpha 1 and the given filter.
        assertEquals(listOf(1f, filter), listOf(paint.alpha, paint.colorFilter))
    }

    @Test
    fun canvasHolderUnwrapsAndroidCanvas() {
        val android = Canvas()
        assertSame(android, CanvasHolder.asAndroidCanvas(AndroidCanvasWrapper(android)))
        // A canvas that does not wrap an android Canvas cannot be unwrapped, and fails with
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { CanvasHolder.asAndroidCanvas(canvas) }
    }
}
