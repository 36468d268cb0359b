/*
 * Continuation for a suspending call on its owner. On resume it stores the result, marks itself as
 * resumed, and calls the owner's execute again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final SuspendingSource owner;

    public SuspendingContinuation(SuspendingSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, which the Kotlin coroutine state machine uses to tell a
        // resumption apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
