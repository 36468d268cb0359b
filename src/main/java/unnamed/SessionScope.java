/*
 * A session starts open; callers set open and pendingTask directly through the public fields.
 */
package unnamed;

/**
 * A session, open until closed, and the task that may be pending on it.
 */
public class SessionScope {
    public PendingTask pendingTask;
    public boolean open = true;

    public boolean isOpen() {
        return this.open;
    }
}
