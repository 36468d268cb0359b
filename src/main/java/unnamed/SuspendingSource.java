/*
 * Called with an argument and a continuation; it returns the result, or the suspended marker when
 * it will resume the continuation later.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspending function in its compiled form: the argument, then the continuation to resume. A
 * SuspendingContinuation re-enters it when it is resumed.
 */
public interface SuspendingSource {
    Object execute(Object value, Continuation continuation);
}
