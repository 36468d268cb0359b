package unnamed;

/**
 * A task that waits on a session.
 */
public interface PendingTask {
}
