/*
 * The Compose image is drawn as an Android bitmap with the framework form of the paint, at the x
 * and y that OffsetUtils takes from the packed topLeft.
 */
package unnamed

import android.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asAndroidBitmap

/**
 * A ComposeCanvas that draws on an Android canvas.
 */
class AndroidCanvasWrapper(@JvmField val androidCanvas: Canvas) : ComposeCanvas {
    override fun drawImage(image: ImageBitmap, topLeft: Long, paint: Paint) {
        androidCanvas.drawBitmap(image.asAndroidBitmap(), OffsetUtils.x(topLeft), OffsetUtils.y(topLeft), paint.asFrameworkPaint())
    }
}
