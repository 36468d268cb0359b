/*
 * Ends the composing region of an editing buffer by setting both of its bounds to -1.
 */
package unnamed;

public final class FinishComposingTextCommand implements EditCommand {
   public FinishComposingTextCommand() {
   }

   // Clears the composition range of the buffer.
   @Override
   public final void applyTo(EditingBuffer buffer) {
      buffer.compositionStart = -1;
      buffer.compositionEnd = -1;
   }

   @Override
   public boolean equals(Object other) {
      // The command has no state, so every instance equals every other, and hashCode is taken from
      // the class, so all instances share one hash.
      return other instanceof FinishComposingTextCommand;
   }

   @Override
   public int hashCode() {
      return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FinishComposingTextCommand.class).hashCode();
   }

   @Override
   public String toString() {
      return "FinishComposingTextCommand()";
   }
}
