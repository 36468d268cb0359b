package unnamed;

/**
 * A delayed task that, when run, resumes the suspended callback on the given dispatcher.
 */
public final class ScheduledRunnable extends DelayedTask {
   public final EventDispatcher handle;
   public final SuspendedTask callback;

   public ScheduledRunnable(EventDispatcher handle, long delay, SuspendedTask callback) {
      super(delay);
      this.handle = handle;
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.callback.resumeOn(this.handle);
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
