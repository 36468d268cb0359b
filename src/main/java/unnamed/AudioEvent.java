/*
 * A plain flag with no synchronization: activate and deactivate only set active, and no one is
 * notified of the change.
 */
package unnamed;

/**
 * An audio event that is switched on and off; active tells which. RunnableDispatcher kind 1 queues
 * one on its AudioEventHost, which hands it to its listener in the order the events came.
 */
public class AudioEvent {
    public boolean active;

    public void activate() {
        this.active = true;
    }

    public void deactivate() {
        this.active = false;
    }
}
