package unnamed;

/**
 * Holds one target reference, fixed at construction and never reassigned.
 */
public final class TargetHolder implements kz {
   public final ys target;

   public TargetHolder(ys target) {
      this.target = target;
   }
}
