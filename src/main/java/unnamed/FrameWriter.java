/*
 * Emits HTTP/2 RST_STREAM frames into the sink one byte at a time, most significant byte first,
 * and refuses to write once closed is set.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes a connection's HTTP/2 frames to its buffer (RFC 7540 section 4.1): a 9-byte header of
 * length, type, flags and stream id, then the payload. Once closed it refuses to write.
 */
public final class FrameWriter {
    public final Buffer sink;
    public boolean closed;

    public FrameWriter(Buffer sink) {
        this.sink = sink;
    }

    /** Sends RST_STREAM (type 3) with the given error code, ending the stream (section 6.4). */
    public synchronized void resetStream(int streamId, int errorCode) throws IOException {
        if (closed) {
            throw new IOException("closed");
        }
        // A 24-bit payload length of 4, then the type.
        writeInt(4 << 8 | 3);
        // RST_STREAM defines no flags, so the flags byte is zero.
        sink.writeByte(0);
        // Clears the reserved top bit, which the frame header must leave unset.
        writeInt(streamId & 0x7fffffff);
        writeInt(errorCode);
    }

    private void writeInt(int value) {
        // Writes the int big-endian, one byte per shift from 24 down to 0.
        for (int shift = 24; shift >= 0; shift -= 8) {
            sink.writeByte(value >>> shift);
        }
    }
}
