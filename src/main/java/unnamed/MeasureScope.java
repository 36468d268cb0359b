/*
 * Extends DensityScope with the layout direction and a lookahead flag. It adds two calls that turn
 * a width, a height, alignment lines and a placement block into a LayoutResult.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * A layout's measure scope: density, direction, lookahead and the layout results it makes.
 */
public interface MeasureScope extends DensityScope {
    boolean isLookingAhead();

    LayoutDirection getLayoutDirection();

    LayoutResult layout(int width, int height, Map alignmentLines, Function1 placementBlock);

    LayoutResult layoutDirect(int width, int height, Map alignmentLines, Function1 placementBlock);
}
