/*
 * Animation spec that waits delayMillis, then moves from start to end over durationMillis along an
 * easing curve. The constructor converts milliseconds to nanoseconds once. getValue clamps play
 * time into the active window before easing. getVelocity estimates speed from two getValue samples
 * taken one millisecond apart.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import kotlin.ranges.RangesKt;

public final class DelayedEasing implements TimedAnimationSpec {
   public final long durationNanos;
   public final int durationMillis;
   public final long delayNanos;
   public final int delayMillis;
   public final Easing curve;

   public DelayedEasing(int durationMillis, int delayMillis, Easing curve) {
      this.durationMillis = durationMillis;
      this.delayMillis = delayMillis;
      this.curve = curve;
      // The long literal widens the int before multiplying, so the nanosecond value is computed in
      // long.
      this.durationNanos = durationMillis * 1000000L;
      this.delayNanos = delayMillis * 1000000L;
   }

   @Override
   public final long getDurationNanos(float start, float end, float initialVelocity) {
      // The total includes the delay. For example, 300 ms of duration and 100 ms of delay give
      // 400,000,000 ns.
      return (this.delayMillis + this.durationMillis) * 1000000L;
   }

   @Override
   public final float getValue(long playTimeNanos, float start, float end, float initialVelocity) {
      // Play time minus the delay, clamped to [0, duration]. For example, with a 100 ms delay and
      // 300 ms duration, a play time of 250 ms gives 150 ms elapsed.
      long elapsed = RangesKt.coerceIn(playTimeNanos - this.delayNanos, 0L, this.durationNanos);
      float fraction;
      // A zero duration jumps straight to the end value and avoids dividing by zero.
      if(this.durationMillis == 0) {
         fraction = 1.0F;
      } else {
         // Continuing the example, 150 ms out of 300 ms gives a fraction of 0.5.
         fraction = (float)elapsed / this.durationNanos;
      }

      float clamped = 0.0F;
      if(fraction >= 0.0F) {
         clamped = fraction;
      }

      if(clamped > 1.0F) {
         clamped = 1.0F;
      }

      float eased = this.curve.transform(clamped);
      // Linear blend by the eased fraction: eased 0 gives start and eased 1 gives end.
      return start * (1.0F - eased) + end * eased;
   }

   @Override
   public final float getVelocity(long playTimeNanos, float start, float end, float initialVelocity) {
      long elapsed = RangesKt.coerceIn(playTimeNanos - this.delayNanos, 0L, this.durationNanos);
      if(elapsed < 0L) {
         return 0.0F;
      } else if(elapsed == 0L) {
         return initialVelocity;
      } else {
         // getValue takes a play time and subtracts the delay itself, so the delay is added back.
         float previous = this.getValue(this.delayNanos + elapsed - 1000000L, start, end, initialVelocity);
         float current = this.getValue(this.delayNanos + elapsed, start, end, initialVelocity);
         // The change over one millisecond times 1000 gives the change per second.
         return (current - previous) * 1000.0F;
      }
   }
}
