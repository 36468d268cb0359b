/*
 * Calling cancel sets the public cancelled flag; calling it again changes nothing.
 */
package unnamed;

/**
 * A pending task that can be called off; cancelled tells whether it was.
 */
public class PendingTaskImpl implements PendingTask {
    public boolean cancelled;

    public void cancel() {
        this.cancelled = true;
    }
}
