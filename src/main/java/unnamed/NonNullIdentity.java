package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NonNullIdentity extends ContinuationImpl {
   public NonNullIdentity(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is thrown; any other is returned unchanged.
      ResultKt.throwOnFailure(result);
      return result;
   }
}
