/*
 * Owns one PendingResult, created along with it, and setResult completes that result with the
 * value.
 */
package unnamed;

/**
 * Completes one PendingResult: RunnableDispatcher kinds 10 and 14 set what a call returned, and a
 * call's failure goes to the task's setException.
 */
public final class ResultCompleter {
    public final PendingResult task = new PendingResult();

    public void setResult(Object value) {
        this.task.complete(value);
    }
}
