/*
 * One CancellableContinuationImpl is built over the caller's continuation with the given resume
 * mode, and every method forwards to it. The usual order is initCancellability, then any
 * cancellation handler, then getResult. getResult gives COROUTINE_SUSPENDED until a value arrives,
 * or the value itself if resume came first.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * kotlinx.coroutines' cancellable continuation. Its initCancellability and getResult are internal to
 * Kotlin callers but public on the JVM, so this Java class hands the calls on.
 */
public final class CancellableContinuation {
    private final CancellableContinuationImpl<Object> impl;

    public CancellableContinuation(int resumeMode, Continuation delegate) {
        this.impl = new CancellableContinuationImpl<>(delegate, resumeMode);
    }

    public void initCancellability() {
        this.impl.initCancellability();
    }

    public void resume(Object value) {
        this.impl.resumeWith(value);
    }

    public void invokeOnCancellation(Function1<? super Throwable, Unit> handler) {
        this.impl.invokeOnCancellation(handler);
    }

    public boolean cancel(Throwable cause) {
        // False when it was already resumed or cancelled.
        return this.impl.cancel(cause);
    }

    public Object getResult() {
        return this.impl.getResult();
    }
}
