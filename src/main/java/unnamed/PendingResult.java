/*
 * A one-shot result guarded by its own monitor. complete swaps state under the lock and runs the
 * queued steps outside it. then either queues a step or runs it at once, and each step runs its
 * continuation on an executor and completes a new PendingResult.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A result that may come later. Continuations added before it completes wait for it; each one runs
 * on its executor and completes the result that then() returned.
 */
public final class PendingResult {
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private Object value;
    private Exception failure;

    public Object result() {
        synchronized (this) {
            // Reading before completion throws rather than blocking.
            if (!this.done) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (this.failure != null) {
                // A failure is rethrown wrapped, with the original as its cause.
                throw new IllegalStateException("Task failed", this.failure);
            }
            return this.value;
        }
    }

    public void complete(Object value) {
        ArrayList<Runnable> steps;
        synchronized (this) {
            this.value = value;
            this.done = true;
            // The steps are copied under the lock and run after it is released, so a continuation
            // that calls back into this object cannot block on it.
            steps = new ArrayList<>(this.waiting);
            this.waiting.clear();
        }
        for (Runnable step : steps) {
            step.run();
        }
    }

    /** Completes the result as failed: result() then throws with this cause. */
    public void setException(Exception failure) {
        synchronized (this) {
            // The failure is stored before complete marks the result done, so result() sees it.
            this.failure = failure;
        }
        complete(null);
    }

    public PendingResult then(Executor executor, TaskContinuation continuation) {
        PendingResult next = new PendingResult();
        // The continuation receives this result itself, and its return completes next on the
        // executor's thread.
        Runnable step = () -> executor.execute(() -> next.complete(continuation.apply(this)));
        synchronized (this) {
            // The check and the queueing share one lock, so a concurrent complete cannot miss the
            // step.
            if (!this.done) {
                this.waiting.add(step);
                return next;
            }
        }
        // Already done, so the step runs now, still through the executor.
        step.run();
        return next;
    }
}
