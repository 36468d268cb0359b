package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.EventLoopImplBase;

/**
 * A delayed task that, when run, resumes the suspended continuation on the given dispatcher.
 */
public final class ScheduledRunnable extends EventLoopImplBase.DelayedTask {
   public final CoroutineDispatcher dispatcher;
   public final CancellableContinuation continuation;

   public ScheduledRunnable(CoroutineDispatcher dispatcher, long delay, CancellableContinuation continuation) {
      super(delay);
      this.dispatcher = dispatcher;
      this.continuation = continuation;
   }

   @Override
   public final void run() {
      this.continuation.resumeUndispatched(this.dispatcher, Unit.INSTANCE);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.toString());
      // The continuation is appended to the base description.
      builder.append(this.continuation);
      return builder.toString();
   }
}
