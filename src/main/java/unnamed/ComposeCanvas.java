/*
 * A single draw call: the image goes at topLeft, a packed offset, drawn with the given paint.
 */
package unnamed;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Paint;

/**
 * The canvas that a node's draw calls end on; its owner hands it in.
 */
public interface ComposeCanvas {
    void drawImage(ImageBitmap image, long topLeft, Paint paint);
}
