package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.EventLoopImplBase;

/**
 * A delayed task that, when run, resumes the suspended callback on the given dispatcher.
 */
public final class ScheduledRunnable extends EventLoopImplBase.DelayedTask {
   public final CoroutineDispatcher handle;
   public final CancellableContinuation callback;

   public ScheduledRunnable(CoroutineDispatcher handle, long delay, CancellableContinuation callback) {
      super(delay);
      this.handle = handle;
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.callback.resumeUndispatched(this.handle, Unit.INSTANCE);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.toString());
      // The callback is appended to the base description.
      builder.append(this.callback);
      return builder.toString();
   }
}
