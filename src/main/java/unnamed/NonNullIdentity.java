package unnamed;

public final class NonNullIdentity extends QT {
   public NonNullIdentity(Fi completion) {
      super(completion);
   }

   @Override
   public final Object k(Object result) {
      // The result is passed to Wy.E and then returned unchanged.
      Wy.E(result);
      return result;
   }
}
