/*
 * apply receives the completed result itself, so it can read either outcome.
 */
package unnamed;

/**
 * The step that runs after a PendingResult completes; what it returns is the next result.
 */
public interface TaskContinuation {
    Object apply(PendingResult task);
}
