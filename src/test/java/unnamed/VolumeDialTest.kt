/*
 * Draws one dial frame through a DrawScope proxy over a real 100 by 100 canvas, recording the
 * colour of every line. It checks how many ticks are drawn, how many are lit, and that the draw
 * context is left as it was found.
 */
package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VolumeDialTest {
    @Test
    fun theDialLightsOneTickAStepUpToTheVolume() {
        val lines = mutableListOf<Long>()
        val context = ContextHolder(GeometryUtils.sizeOf(100f, 100f), Canvas(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888))))
        // toPx doubles its argument, and drawLine records its first argument as the colour.
        // Default interface methods run their own bodies, and any other call returns null.
        val scope = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DrawScope::class.java)) { proxy, m, args ->
            when (m.name) {
                "getDrawContext" -> context
                "toPx" -> (args[0] as Float) * 2f
                "drawLine" -> lines.add(args[0] as Long).let { null }
                else -> if (m.isDefault) InvocationHandler.invokeDefault(proxy, m, *args.orEmpty()) else null
            }
        } as DrawScope
        // Volume 5 of 15: the knob stands at 5/15 of its 280 degree sweep.
        CallbackAdapter(15, 1, mutableFloatStateOf(5 * 280f / 15 - 140f)).invoke(scope)
        val lit = Color(4278255425L).value.toLong()
        // Sixteen ticks cover steps 0 through 15, and six are lit, matching 0 through 5.
        assertEquals(16, lines.size)
        assertEquals(6, lines.count { it == lit })
        // Every rotation is undone: the size is back and the canvas restored.
        assertEquals(GeometryUtils.sizeOf(100f, 100f), context.size)
    }
}
