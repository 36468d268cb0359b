/*
 * Wraps a continuation that waits on a job and, when asked, works out which failure to report from
 * that job's state at that moment.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;

public final class AwaitContinuation extends ResumableContinuation {
    public final StatefulJob job;

    public AwaitContinuation(Continuation continuation, StatefulJob job) {
        super(1, continuation);
        this.job = job;
    }

    @Override
    public final String debugName() {
        return "AwaitContinuation";
    }

    /**
     * Reads the job's state and picks the first cause that exists. A finishing state with a root
     * cause gives that cause. A completed-exceptionally state gives its stored cause. Anything
     * else gives the parent's cancellation exception.
     */
    @Override
    public final Throwable getFailure(StatefulJob parent) {
        Object state = this.job.getState();
        if ((state instanceof FinishingState) && (state = ((FinishingState) state).getRootCause()) != null) {
            return (Throwable) state;
        }
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : parent.getCancellationException();
    }
}
