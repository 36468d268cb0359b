/*
 * Holds a single Target, set at construction, as a Holder.
 */
package unnamed;

public final class TargetHolder implements Holder {
   public final Target target;

   public TargetHolder(Target target) {
      this.target = target;
   }
}
