/*
 * Tests coroutine plumbing from Java. It checks which exception AwaitContinuation reports for a
 * failed job, how SuspendingContinuation records a resumption, and how NonNullIdentity passes a
 * value through or rethrows a failure. CALLER is a continuation with an empty context that does
 * nothing on resume, and every continuation under test wraps it.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import org.junit.Test;

public class ContinuationPiecesTest {
    static final Continuation<Object> CALLER = new Continuation<Object>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object result) { }
    };
    static final CancellationException CANCELLED = new CancellationException();

    /**
     * Builds a job with a fixed state whose cancellation exception is always CANCELLED.
     */
    static StatefulJob job(Object state) {
        return new StatefulJob() {
            public Object getState() { return state; }
            public CancellationException getCancellationException() { return CANCELLED; }
        };
    }

    /**
     * The job passed to getFailure has a null state, so the result depends only on the state given
     * here.
     */
    static Throwable failure(Object deferredState) {
        return new AwaitContinuation(CALLER, job(deferredState)).getFailure(job(null));
    }

    @Test
    public void awaitReportsRootCauseThenFailureThenCancellation() {
        Exception root = new Exception("root"), failed = new Exception("failed");
        // The order of preference is the finishing state's root cause, then the exception of a
        // completed-exceptionally state. When the root cause is null, the cancellation exception
        // is used.
        assertSame(root, failure(new FinishingState(root)));
        assertSame(failed, failure(new CompletedExceptionally(failed, false)));
        assertSame(CANCELLED, failure(new FinishingState(null)));
    }

    @Test
    public void resumptionMarksTheLabelAndReentersTheSource() {
        Object[] entered = new Object[1];
        SuspendingContinuation continuation = new SuspendingContinuation((value, cont) -> {
            entered[0] = cont;
            return "next";
        }, CALLER);
        // Label 2 is set before resuming. Afterwards the sign bit is set too (Integer.MIN_VALUE |
        // 2), the resumed value is kept in result, and the source lambda runs again with the
        // continuation itself. Its return value passes straight out.
        continuation.label = 2;
        assertEquals("next", continuation.invokeSuspend("r"));
        assertSame(continuation, entered[0]);
        assertEquals("r", continuation.result);
        assertEquals(Integer.MIN_VALUE | 2, continuation.label);
    }

    @Test
    public void identityPassesValuesAndThrowsFailures() {
        NonNullIdentity identity = new NonNullIdentity(CALLER);
        assertEquals("x", identity.invokeSuspend("x"));
        IllegalStateException thrown = new IllegalStateException();
        // ResultKt.createFailure wraps the exception as a failed result, and invokeSuspend
        // rethrows that same exception object.
        assertSame(thrown, assertThrows(IllegalStateException.class, () -> identity.invokeSuspend(ResultKt.createFailure(thrown))));
    }
}
