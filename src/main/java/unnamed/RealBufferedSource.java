/*
 * Pulls bytes from the upstream source into the buffer, one segment at a time, only when the
 * buffer is empty. exhausted and skip both throw IllegalStateException once close has run. close
 * releases the source and empties the buffer only the first time it is called.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * A buffered source (Okio's RealBufferedSource): buffer holds what is read from the upstream
 * source, one segment at a time.
 */
public final class RealBufferedSource implements BufferedInput {
    public final Source source;
    public final Buffer buffer = new Buffer();
    public boolean closed;

    public RealBufferedSource(Source source) {
        this.source = source;
    }

    /** Tells whether the buffer is empty and the upstream source has nothing more. */
    public boolean exhausted() throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // Refills only when the buffer is empty, and any bytes read stay buffered for the next
        // caller.
        return buffer.size == 0 && source.read(buffer, Segment.SIZE) == -1;
    }

    /** Discards byteCount bytes, reading them from upstream as needed. */
    public void skip(long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        while (byteCount > 0) {
            if (buffer.size == 0 && source.read(buffer, Segment.SIZE) == -1) {
                throw new EOFException();
            }
            // Example: skip(10000) with 100 bytes buffered drops those 100, refills and repeats;
            // running dry first throws EOFException after part has been skipped.
            long n = Math.min(byteCount, buffer.size);
            buffer.skip(n);
            byteCount -= n;
        }
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            source.close();
            buffer.skip(buffer.size);
        }
    }
}
