package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.Symbol;

/**
 * Extends Continuation, so it can be used wherever a Continuation is accepted.
 */
public interface ResultCallback extends Continuation {

   boolean onError(Throwable cause);
   Symbol dispatch(Object value, Function1 onCancel);
   void onNext(Object token);
   void onEvent(Object value, Function1 onCancel);

}
