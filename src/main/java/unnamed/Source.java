/*
 * Reads append to a Buffer; only -1, not 0, marks the end of the source.
 */
package unnamed;

import java.io.IOException;

/**
 * A source of bytes (Okio's Source). read takes at most byteCount bytes into sink and returns
 * how many it read, or -1 at the end of the source; timeout returns the source's timeout.
 */
public interface Source {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    /**
     * Unlike read, close declares no IOException.
     */
    void close();
}
