/*
 * Records why a finishing job stopped; the cause is fixed at construction, and a null cause marks
 * a normal finish.
 */
package unnamed;

/**
 * The state of a job that is finishing; the root cause is the first failure that made it finish,
 * or null while it finishes normally.
 */
public final class FinishingState {
    private final Throwable rootCause;

    public FinishingState(Throwable rootCause) {
        this.rootCause = rootCause;
    }

    public final Throwable getRootCause() {
        return this.rootCause;
    }
}
