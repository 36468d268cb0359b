package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0 parses a JSON list into the view model. Any other kind draws a dial, with mode as its
 * tick count.
 */
public final class CallbackAdapter implements bu {
   public final int kind;
   public final int mode;
   public final Object owner;

   /**
    * The argument order is mode, then kind, which differs from the field order.
    */
   public CallbackAdapter(int mode, int kind, Object owner) {
      this.kind = kind;
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object j(Object argsObject) {
      try {
         switch(this.kind) {
         case 0:
            JSONObject response = (JSONObject)argsObject;
            ChannelViewModel viewModel = (ChannelViewModel)this.owner;
            wz.D(viewModel, "this$0");
            wz.D(response, "response");
            // A missing or non-array data field leaves the list empty, but the list is still
            // published.
            JSONArray dataArray = response.optJSONArray("data");
            List formList = (List)(new ArrayList());
            if (dataArray != null) {
               int i = 0;
               int length = dataArray.length();
               if (0 < length) {
                  do {
                     // A non-object element throws JSONException, which is rethrown unchecked at
                     // the catch below.
                     JSONObject item = dataArray.getJSONObject(i);
                     // A missing id gives 0, and a missing name gives an empty string.
                     Integer id = item.optInt("id");
                     String str = item.optString("name");
                     FormField formField = new FormField(id, str);
                     formList.add(formField);
                  } while(++i < length);
               }
            }

            // Mode 0 fills provinces. Any other mode fills cities.
            if (this.mode == 0) {
               viewModel.provinces.setValue(formList);
            } else {
               viewModel.cities.setValue(formList);
            }

            return v80.a;
         default:
            SN rotationAngle = (SN)this.owner;
            ao drawScope = (ao)argsObject;
            wz.D(rotationAngle, "$rotationAngle$delegate");
            wz.D(drawScope, "$this$Canvas");
            // The center uses half the width and half the height. The radius uses the width alone.
            long ceter = G3.d(yZ.d(drawScope.h()) / 2.0F, yZ.b(drawScope.h()) / 2.0F);
            float radius = yZ.d(drawScope.h()) / 2.0F;
            float radius2 = radius * 0.82F;
            // Maps the angle range -140..140 onto 0..1. For example, 0 degrees gives 0.5 and 140
            // gives 1.
            float value = (rotationAngle.h() - -140.0F) / 280.0F;
            int tickCount = this.mode;
            int activeTicks = zF.F(value * (float)tickCount);
            float tickWidth = G3.o(yZ.d(drawScope.h()) * 0.035F, drawScope.S(2), drawScope.S(6));

            // Ticks spread over a 280 degree sweep, lit up to the current value.
            if (tickCount >= 0) {
               int tick = 0;

               while(true) {
                  // Tick 0 sits at -140 and the last tick at +140. With 4 ticks the angles are
                  // -140, -70, 0, 70 and 140.
                  float angle = (float)tick / (float)tickCount * 280.0F + -140.0F;
                  B7 state = drawScope.d0();
                  long watcher = state.w();
                  // The finally block always passes the saved value to AppLog.r, even if drawing
                  // throws.
                  state.m().i();

                  try {
                     ((LU)state.e).t(angle, ceter);
                     // Before rotation, each tick runs from the top edge down to 5% of the width
                     // past the inner ring.
                     float start = wL.e(ceter) - radius;
                     float end = wL.e(ceter) - radius2 - yZ.d(drawScope.h()) * 0.05F;
                     ao.k(
                        drawScope,
                        tick <= activeTicks ? lu.e(4278255425L) : lu.e(4280427042L),
                        G3.d(wL.d(ceter), start),
                        G3.d(wL.d(ceter), end),
                        tickWidth,
                        1,
                        480
                     );
                  } finally {
                     AppLog.r(state, watcher);
                  }

                  // The loop includes tickCount itself, so tickCount + 1 ticks are drawn.
                  if (tick == tickCount) {
                     break;
                  }

                  ++tick;
               }
            }

            long colors = lu.e(4283058762L);
            ao.C(
               drawScope,
               o5.y(
                  Ne.F(new Ue[]{new Ue(colors), new Ue(lu.e(4278190080L))}),
                  G3.d(0.0F, 0.0F),
                  G3.d(yZ.d(drawScope.h()), yZ.b(drawScope.h())),
                  8
               ),
               radius2,
               ceter
            );
            // The knob is 92% of the inner ring, and the center disc is 60% of it.
            float knobRadius = radius2 * 0.92F;
            long colors5 = lu.e(4281084972L);
            long colors6 = lu.e(4279176975L);
            ao.C(
               drawScope,
               o5.B(
                  Ne.F(new Ue[]{new Ue(colors5), new Ue(colors6)}),
                  G3.d(yZ.d(drawScope.h()) * 0.3F, yZ.b(drawScope.h()) * 0.3F),
                  knobRadius * 1.5F
               ),
               knobRadius,
               ceter
            );
            float centerRadius = radius2 * 0.6F;
            long colors10 = lu.e(4278519045L);
            long colors11 = lu.e(4280163870L);
            ao.C(
               drawScope,
               o5.B(Ne.F(new Ue[]{new Ue(colors10), new Ue(colors11)}), ceter, centerRadius),
               centerRadius,
               ceter
            );
            float knobAngle = rotationAngle.h();
            B7 knobState = drawScope.d0();
            long knobWatcher = knobState.w();
            knobState.m().i();

            // Marker dot on the knob, rotated to the current angle.
            try {
               ((LU)knobState.e).t(knobAngle, ceter);
               float hubSize = radius2 * 0.12F;
               float markerX = wL.d(ceter);
               // The marker sits two hub sizes plus 3% of the width below the knob's top edge.
               float markerOffset = hubSize * 2.0F + (wL.e(ceter) - knobRadius);
               float markerY = yZ.d(drawScope.h()) * 0.03F + markerOffset;
               long markerColor = Ue.f;
               List glowColors = Ne.F(new Ue[]{new Ue(Ue.b(0.4F, markerColor)), new Ue(Ue.j)});
               long markerCenter = G3.d(markerX, markerY);
               float glowRadius = 2.5F * hubSize;
               ao.C(drawScope, o5.B(glowColors, markerCenter, glowRadius), glowRadius, G3.d(markerX, markerY));
               ao.c0(hubSize, 120, markerColor, G3.d(markerX, markerY), drawScope);
            } finally {
               AppLog.r(knobState, knobWatcher);
            }

            return v80.a;
         }
      } catch (JSONException exception) {
         // Only the parsing branch can raise JSONException.
         throw sneakyThrow(exception);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
