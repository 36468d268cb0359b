/*
 * Refuses every stream the peer opens by resetting it.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The listener a connection has when it is given none: it takes no stream that the peer opens, and
 * resets each one with REFUSED_STREAM (error code 7, RFC 7540 section 7).
 */
public final class DefaultConnectionListener extends ConnectionListener {
    @Override
    public void handle(ConnectionStream stream) {
        // handle declares no checked exception, so a failed write is rethrown unchecked.
        try {
            stream.reset(7);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
