/*
 * Pairs a connection's frame writer with a mutable set of pushed stream ids. HashSet is not
 * synchronized.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * An HTTP/2 connection: the writer of its frames, and the ids of the streams that the peer pushed
 * and that are still being handled.
 */
public final class StreamConnection {
    public final FrameWriter writer;
    public final Set<Integer> pushedStreams = new HashSet<>();

    public StreamConnection(FrameWriter writer) {
        this.writer = writer;
    }
}
