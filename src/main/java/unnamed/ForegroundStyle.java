package unnamed;

import androidx.compose.ui.graphics.Brush;

/**
 * How text's foreground is painted: alpha, colour (named getDuration here) and brush.
 */
public interface ForegroundStyle {
    float getAlpha();

    long getDuration();

    Brush getValue();
}
