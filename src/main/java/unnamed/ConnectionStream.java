/*
 * Ties a stream id to its connection, so code that is handed a stream can act on it through the
 * connection's writer.
 */
package unnamed;

import java.io.IOException;

/**
 * One HTTP/2 stream of a connection, known by its id.
 */
public final class ConnectionStream {
    public final StreamConnection connection;
    public final int id;

    public ConnectionStream(StreamConnection connection, int id) {
        this.connection = connection;
        this.id = id;
    }

    /** Ends the stream at once with the given error code. */
    public void reset(int errorCode) throws IOException {
        // Any IOException from the writer passes to the caller.
        connection.writer.resetStream(id, errorCode);
    }
}
