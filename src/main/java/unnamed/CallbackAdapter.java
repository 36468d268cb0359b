/*
 * Serves as a one-argument callback whose work is chosen by kind: kind 0 turns a JSON response's
 * data array into a list of FormField entries and stores it in a ChannelViewModel's provinces or
 * cities, and every other kind draws a rotary dial on a DrawScope. The meaning of mode depends on
 * kind: it picks the target list for kind 0 and is the tick count for the dial. owner is cast to
 * ChannelViewModel or to the FloatState holding the dial angle, so each kind must be paired with
 * an owner of the matching type.
 */
package unnamed;

import androidx.compose.runtime.FloatState;
import androidx.compose.ui.graphics.ColorKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class CallbackAdapter implements Function1<Object, Object> {
   /**
    * Selects the branch in invoke: 0 for the JSON list, any other value for the dial.
    */
   public final int kind;
   /**
    * Has two uses: in the list branch 0 sends the list to provinces and any other value to cities,
    * and in the dial branch it is the number of tick intervals.
    */
   public final int mode;
   public final Object owner;

   public CallbackAdapter(int mode, int kind, Object owner) {
      this.kind = kind;
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object arg) {
      try {
         switch(this.kind) {
         case 0:
            JSONObject response = (JSONObject)arg;
            ChannelViewModel viewModel = (ChannelViewModel)this.owner;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(response, "response");
            // optJSONArray gives null when data is missing or is not an array; formList then stays
            // empty, and the view model is still updated with that empty list.
            JSONArray dataArray = response.optJSONArray("data");
            List formList = new ArrayList();
            if (dataArray != null) {
               int i = 0;
               int length = dataArray.length();
               if (0 < length) {
                  do {
                     // getJSONObject throws JSONException for an element that is not an object,
                     // which the catch at the end of invoke rethrows; optInt and optString fall
                     // back to 0 and an empty string for missing keys.
                     JSONObject item = dataArray.getJSONObject(i);
                     Integer id = item.optInt("id");
                     String name = item.optString("name");
                     FormField entry = new FormField(id, name);
                     formList.add(entry);
                  } while(++i < length);
               }
            }

            if (this.mode == 0) {
               viewModel.provinces.setValue(formList);
            } else {
               viewModel.cities.setValue(formList);
            }

            return Unit.INSTANCE;
         default:
            FloatState rotationAngle = (FloatState)this.owner;
            DrawScope drawScope = (DrawScope)arg;
            Intrinsics.checkNotNullParameter(rotationAngle, "$rotationAngle$delegate");
            Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
            // The dial is centred in the draw area, and its outer radius is half the width, so a
            // non-square area is sized by its width.
            long center = GeometryUtils.sizeOf(SizeUtils.width(drawScope.getSize()) / 2.0F, SizeUtils.height(drawScope.getSize()) / 2.0F);
            float radius = SizeUtils.width(drawScope.getSize()) / 2.0F;
            float innerRadius = radius * 0.82F;
            // Maps the angle from the -140 to 140 range onto a 0 to 1 fraction; for example, 0
            // degrees gives 0.5, and with mode 20 activeTicks rounds to 10.
            float value = (rotationAngle.getFloatValue() - -140.0F) / 280.0F;
            int tickCount = this.mode;
            int activeTicks = MathKt.roundToInt(value * (float)tickCount);
            // The stroke is 3.5% of the width, held between toPx(2) and toPx(6); a 100 px wide
            // dial gives 3.5 px when that lies inside those bounds.
            float tickWidth = RangesKt.coerceIn(SizeUtils.width(drawScope.getSize()) * 0.035F, drawScope.toPx(2), drawScope.toPx(6));

            // Ticks spread over a 280 degree sweep, lit up to the current value.
            if (tickCount >= 0) {
               int tick = 0;

               while(true) {
                  // tick runs from 0 through tickCount inclusive, so tickCount + 1 ticks are
                  // drawn, the first at -140 degrees and the last at 140.
                  float angle = (float)tick / (float)tickCount * 280.0F + -140.0F;
                  ContextHolder drawContext = drawScope.getDrawContext();
                  long savedSize = drawContext.getSize();
                  // The finally block always passes the saved size to AppLog.restoreCanvas, even if drawing
                  // throws.
                  drawContext.getCanvas().save();

                  try {
                     drawContext.rotate(angle, center);
                     // Each tick is a vertical line above the centre, from the outer radius inward
                     // to innerRadius plus 5% of the width, and the canvas rotation swings it to
                     // its angle.
                     float start = OffsetUtils.y(center) - radius;
                     float end = OffsetUtils.y(center) - innerRadius - SizeUtils.width(drawScope.getSize()) * 0.05F;
                     // Ticks whose index is at or below activeTicks get the first colour, and the
                     // rest get the second.
                     DrawScope.drawLineDefault(
                        drawScope,
                        tick <= activeTicks ? ColorKt.Color(4278255425L) : ColorKt.Color(4280427042L),
                        GeometryUtils.sizeOf(OffsetUtils.x(center), start),
                        GeometryUtils.sizeOf(OffsetUtils.x(center), end),
                        tickWidth,
                        1,
                        480
                     );
                  } finally {
                     AppLog.restoreCanvas(drawContext, savedSize);
                  }

                  if (tick == tickCount) {
                     break;
                  }

                  ++tick;
               }
            }

            // The layers are painted in order, so each later circle covers the middle of the one
            // before: a linear-gradient disc of innerRadius, then a radial knob at 92% of it, then
            // a centre at 60%.
            long dialStart = ColorKt.Color(4283058762L);
            DrawScope.drawBrushCircleDefault(
               drawScope,
               DialPaint.linear(
                  new long[]{dialStart, ColorKt.Color(4278190080L)},
                  GeometryUtils.sizeOf(0.0F, 0.0F),
                  GeometryUtils.sizeOf(SizeUtils.width(drawScope.getSize()), SizeUtils.height(drawScope.getSize()))
               ),
               innerRadius,
               center
            );
            float knobRadius = innerRadius * 0.92F;
            long knobInner = ColorKt.Color(4281084972L);
            long knobOuter = ColorKt.Color(4279176975L);
            DrawScope.drawBrushCircleDefault(
               drawScope,
               DialPaint.radial(
                  new long[]{knobInner, knobOuter},
                  GeometryUtils.sizeOf(SizeUtils.width(drawScope.getSize()) * 0.3F, SizeUtils.height(drawScope.getSize()) * 0.3F),
                  knobRadius * 1.5F
               ),
               knobRadius,
               center
            );
            float centerRadius = innerRadius * 0.6F;
            long centerInner = ColorKt.Color(4278519045L);
            long centerOuter = ColorKt.Color(4280163870L);
            DrawScope.drawBrushCircleDefault(
               drawScope,
               DialPaint.radial(new long[]{centerInner, centerOuter}, center, centerRadius),
               centerRadius,
               center
            );
            float knobAngle = rotationAngle.getFloatValue();
            ContextHolder knobDrawContext = drawScope.getDrawContext();
            long knobSavedSize = knobDrawContext.getSize();
            knobDrawContext.getCanvas().save();

            // Marker dot on the knob, rotated to the current angle.
            try {
               knobDrawContext.rotate(knobAngle, center);
               float hubSize = innerRadius * 0.12F;
               float markerX = OffsetUtils.x(center);
               // Before rotation the marker sits above the centre, two hub sizes plus 3% of the
               // width inside the knob's top edge, and the rotation then carries it round to the
               // current angle.
               float markerOffset = hubSize * 2.0F + (OffsetUtils.y(center) - knobRadius);
               float markerY = SizeUtils.width(drawScope.getSize()) * 0.03F + markerOffset;
               long markerColor = ColorKt.Color(0xFFFFFFFFL);
               long[] glowColors = {DialPaint.withAlpha(markerColor, 0.4F), ColorKt.Color(0L)};
               long markerCenter = GeometryUtils.sizeOf(markerX, markerY);
               float glowRadius = 2.5F * hubSize;
               // A faded glow circle with a radius of 2.5 hub sizes is drawn first, so the solid
               // marker dot lies on top of it.
               DrawScope.drawBrushCircleDefault(drawScope, DialPaint.radial(glowColors, markerCenter, glowRadius), glowRadius, GeometryUtils.sizeOf(markerX, markerY));
               DrawScope.drawCircleDefault(hubSize, 120, markerColor, GeometryUtils.sizeOf(markerX, markerY), drawScope);
            } finally {
               AppLog.restoreCanvas(knobDrawContext, knobSavedSize);
            }

            return Unit.INSTANCE;
         }
      } catch (JSONException exception) {
         // The JSONException is rethrown unwrapped, without a checked declaration on invoke.
         throw sneakyThrow(exception);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
