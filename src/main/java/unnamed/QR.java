package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * A buffered source (Okio's RealBufferedSource): e buffers what is read from the upstream source d,
 * one segment at a time.
 */
public final class QR implements BufferedInput {
    public final Y00 d;
    public final cc e = new cc();
    public boolean closed;

    public QR(Y00 source) {
        this.d = source;
    }

    /** Tells whether the buffer is empty and the upstream source has nothing more. */
    public boolean a() throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        return e.e == 0 && d.i(e, vX.SIZE) == -1;
    }

    /** Discards byteCount bytes, reading them from upstream as needed. */
    public void u(long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        while (byteCount > 0) {
            if (e.e == 0 && d.i(e, vX.SIZE) == -1) {
                throw new EOFException();
            }
            long n = Math.min(byteCount, e.e);
            e.skip(n);
            byteCount -= n;
        }
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            d.close();
            e.skip(e.e);
        }
    }
}
