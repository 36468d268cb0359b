/*
 * Exposes a text foreground's alpha, packed colour long and brush to the code that paints it.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;

/**
 * How text's foreground is painted: alpha, colour and brush.
 */
public interface ForegroundStyle {
    float getAlpha();

    long getColor();

    Brush getValue();
}
