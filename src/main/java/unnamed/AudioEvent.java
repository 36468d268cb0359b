package unnamed;

/**
 * An audio event. RunnableDispatcher kind 1 queues one on its AudioEventHost, which hands it to
 * its listener in the order the events came.
 */
public class AudioEvent {
}
