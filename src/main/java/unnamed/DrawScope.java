/*
 * Drawing interface whose abstract methods draw rectangles, paths, arcs, circles, images and
 * lines, each with a color or brush, alpha, style, color filter and blend mode. The static helpers
 * fill in defaults for arguments the caller left out. Each set bit in mask or flags marks an
 * omitted parameter, and the helper puts a fixed value in its place before calling the full
 * method, such as alpha 1.0, Fill style, a zero offset, or the size left from an offset to the
 * canvas edge. getSize and getCenter read the draw context's size.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.ShaderBrush;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.unit.LayoutDirection;

public interface DrawScope extends DensityScope {

   static void drawBrushCircleDefault(DrawScope scope, ShaderBrush brush, float radius, long center) {
      // Always draws with alpha 1.0, Fill style, no color filter and blend mode value 3.
      scope.drawBrushCircle(brush, radius, center, 1.0F, Fill.INSTANCE, null, 3);
   }

   static void drawArcDefault(DrawScope scope, long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, Stroke style, int mask) {
      // Bit 0x40 replaces alpha with 1.0. The given stroke style is always passed through.
      scope.drawArc(color, startAngle, sweepAngle, topLeft, size, (mask & 0x40) != 0 ? 1.0F : alpha, style, null, 3);
   }

   static void drawImageRectDefault(DrawScope scope, ImageBitmap image, long srcOffset, long srcSize, long dstSize, float alpha, ColorFilter colorFilter, int filterQuality, int mask) {
      // Bit 2 zeroes the source offset. Bit 0x10 makes the destination size equal the source size.
      // Bit 0x20 sets alpha to 1.0, and bit 0x200 sets filter quality to 1. The destination offset
      // is always zero.
      scope.drawImageRect(image, (mask & 2) != 0 ? 0L : srcOffset, srcSize, 0L, (mask & 0x10) != 0 ? srcSize : dstSize,
            (mask & 0x20) != 0 ? 1.0F : alpha, Fill.INSTANCE, colorFilter, 3, (mask & 0x200) != 0 ? 1 : filterQuality);
   }

    static void drawLayerContent(NodeDrawScope layer, Brush source, long topLeft, long size, long cornerRadius, DrawStyle style, int flags) {
        // topLeft is reset before the size is computed from it, so the remaining-size default
        // measures from the origin.
        if((flags & 2) != 0) {
            topLeft = 0L;
        }

        // Bit 4 sizes the rounded rect from topLeft to the canvas edge, and bit 0x20 replaces the
        // style with Fill. For example, a 100x80 canvas with topLeft at (10,20) gives a 90x60
        // size.
        layer.drawBrushRoundRect(source, topLeft, (flags & 4) != 0 ? offsetBetween(layer.canvasScope.getSize(), topLeft) : size,
              cornerRadius, 1.0F, (flags & 0x20) != 0 ? Fill.INSTANCE : style, null, 3);
    }

    static void drawCircleDefault(float radius, int mask, long color, long center, DrawScope scope) {
        // Bit 4 centers the circle on the draw area instead of the given center.
        scope.drawCircle(color, radius, (mask & 4) != 0 ? scope.getCenter() : center, 1.0F, Fill.INSTANCE, null, 3);
    }

    static void drawLineDefault(DrawScope scope, long color, long start, long end, float strokeWidth, int cap, int mask) {
        // Bit 0x10 replaces the cap with 0. Alpha is always 1.0.
        scope.drawLine(color, start, end, strokeWidth, (mask & 0x10) != 0 ? 0 : cap, 1.0F, null, 3);
    }

   static void drawPathDefault(DrawScope scope, Path path, Brush brush, float alpha, Stroke style, int mask) {
      // Bit 4 sets alpha to 1.0 and bit 8 sets the style to Fill. Bit 0x20 selects blend mode
      // value 3, otherwise 0 is passed.
      scope.drawBrushPath(path, brush, (mask & 4) != 0 ? 1.0F : alpha, (mask & 8) != 0 ? Fill.INSTANCE : style, null,
            (mask & 0x20) != 0 ? 3 : 0);
   }

   static void drawRectDefault(float alpha, int mask, long color, long size, DrawScope scope) {
      // The rect always starts at the origin. Bit 4 makes it cover the whole draw size, bit 8 sets
      // alpha to 1.0, and bit 0x40 selects blend mode value 3 instead of 0.
      scope.drawRect(color, 0L, (mask & 4) != 0 ? offsetBetween(scope.getSize(), 0L) : size, (mask & 8) != 0 ? 1.0F : alpha,
            Fill.INSTANCE, null, (mask & 0x40) != 0 ? 3 : 0);
   }

   static void drawImageDefault(NodeDrawScope scope, ImageBitmap image, ColorFilter colorFilter) {
      Fill fill = Fill.INSTANCE;
      CanvasScope canvasScope = scope.canvasScope;
      // Draws the image at offset zero directly on the canvas, using a paint set up for Fill,
      // alpha 1.0 and the given color filter.
      canvasScope.drawParams.canvas.drawImage(image, 0L, canvasScope.configurePaint(null, fill, 1.0F, colorFilter, 3, 1));
   }

    // Size that remains when the given offset is taken away from the given size.
    static long offsetBetween(long size, long offset) {
        // For example, a 200x100 size minus an offset of (50,25) gives 150x75.
        return GeometryUtils.sizeOf(SizeUtils.width(size) - OffsetUtils.x(offset), SizeUtils.height(size) - OffsetUtils.y(offset));
    }

   static void drawRectLayer(NodeDrawScope layer, Brush brush, long topLeft, long size, float alpha, DrawStyle style, int mask) {
      // Same defaulting as drawLayerContent, except bit 8 sets alpha to 1.0 and bit 0x10 sets the
      // style to Fill.
      if((mask & 2) != 0) {
         topLeft = 0L;
      }

      layer.drawBrushRect(brush, topLeft, (mask & 4) != 0 ? offsetBetween(layer.canvasScope.getSize(), topLeft) : size,
            (mask & 8) != 0 ? 1.0F : alpha, (mask & 0x10) != 0 ? Fill.INSTANCE : style, null, 3);
   }


   default long getCenter() {
      // Recomputed from the draw context's size on every call.
      return GeometryUtils.centerOf(this.getDrawContext().getSize());
   }

   default long getSize() {
      return this.getDrawContext().getSize();
   }

   void drawRect(long color, long topLeft, long size, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);

   void drawPath(Path path, long color, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);

   void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);

   void drawCircle(long color, float radius, long center, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);

   ContextHolder getDrawContext();

   LayoutDirection getLayoutDirection();

   void drawBrushPath(Path path, Brush brush, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);

   void drawImageRect(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode, int filterQuality);

   void drawBrushCircle(ShaderBrush brush, float radius, long center, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode);

   void drawRoundRect(long color, long topLeft, long size, long cornerRadius, DrawStyle style, float alpha, ColorFilter colorFilter, int blendMode);

   void drawLine(long color, long start, long end, float strokeWidth, int cap, float alpha, ColorFilter colorFilter, int blendMode);
}
