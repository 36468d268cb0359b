/*
 * Feeds InflaterSource a deflated copy of seeded random bytes through a stub Source that serves at
 * most 1000 bytes per read, so inflating needs many upstream reads. An Inflater subclass counts
 * its end() calls. One test checks the full output and segment-sized reads, and the other checks a
 * cut-off stream and a repeated close.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.EOFException;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import org.junit.Test;

public class InflaterSourceTest {
    private final byte[] text = new byte[20000];
    private int ends;

    // Inflates the first `length` deflated bytes, arriving 1000 at a time.
    private InflaterSource source(int length) {
        // Seed 9 gives the same text on every call.
        new Random(9).nextBytes(text);
        Deflater deflater = new Deflater();
        deflater.setInput(text);
        deflater.finish();
        byte[] bytes = new byte[30000];
        // One deflate call with finish set writes at most 30000 bytes, and length keeps only that
        // prefix of them.
        int size = Math.min(length, deflater.deflate(bytes));
        // A one-slot array holds the read position, since the anonymous Source cannot assign a
        // captured local.
        int[] at = {0};
        RealBufferedSource deflated = new RealBufferedSource(new Source() {
            public long read(Buffer sink, long byteCount) {
                int n = Math.min(size - at[0], 1000);
                // Arguments are evaluated left to right, so the copy starts at the old position
                // and ends at the advanced one.
                sink.write(new ByteSequence(Arrays.copyOfRange(bytes, at[0], at[0] += n)));
                return n == 0 ? -1 : n;
            }

            public Timeout timeout() {
                return null;
            }

            public void close() {
            }
        });
        return new InflaterSource(deflated, new Inflater() {
            @Override
            public void end() {
                ends++;
                super.end();
            }
        });
    }

    @Test
    public void inflatesOneSegmentAtATime() {
        InflaterSource source = source(Integer.MAX_VALUE);
        Buffer sink = new Buffer();
        for (long read; (read = source.read(sink, Long.MAX_VALUE)) != -1; ) {
            assertTrue(read <= 8192);
        }
        assertEquals(new ByteSequence(text), sink.readByteSequence(sink.size));
    }

    @Test
    public void truncatedStreamFailsAndCloseEndsInflaterOnce() {
        InflaterSource source = source(5000);
        Buffer sink = new Buffer();
        EOFException e = assertThrows(EOFException.class, () -> {
            while (source.read(sink, Segment.SIZE) != -1) {
            }
        });
        assertEquals("source exhausted prematurely", e.getMessage());
        source.close();
        source.close();
        assertEquals(1, ends);
    }
}
