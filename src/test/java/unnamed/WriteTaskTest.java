/*
 * A WriteTask for a pushed stream writes a reset frame and drops the stream from the set only when
 * that frame is written. The default connection listener refuses new streams and rejects null
 * settings, and frames are read back as hex.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import org.junit.Test;

public class WriteTaskTest {
    private final Buffer frames = new Buffer();
    private final StreamConnection connection = new StreamConnection(new FrameWriter(frames));

    @Test
    public void resetsPushedStreamAndRemovesIt() {
        connection.pushedStreams.add(2);
        connection.pushedStreams.add(4);
        // run returns -1 both when the reset goes out and when writing it fails.
        assertEquals(-1L, new WriteTask("push", connection, 2, Collections.emptyList(), true).run());
        // RST_STREAM: length 4, type 3, no flags, stream 2, error code 9.
        assertEquals("000004030000000002" + "00000009", HpackWriterTest.hex(frames));
        assertEquals(Collections.singleton(4), connection.pushedStreams);
        // A writer that fails keeps the stream.
        connection.writer.closed = true;
        assertEquals(-1L, new WriteTask("push", connection, 4, Collections.emptyList()).run());
        assertEquals(Collections.singleton(4), connection.pushedStreams);
    }

    @Test
    public void defaultListenerRefusesStreamsAndRejectsNulls() {
        ConnectionListener.DEFAULT_INSTANCE.handle(new ConnectionStream(connection, 3));
        // The refusal is a RST_STREAM on stream 3 with error code 7, which HTTP/2 defines as
        // REFUSED_STREAM.
        assertEquals("000004030000000003" + "00000007", HpackWriterTest.hex(frames));
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> ConnectionListener.DEFAULT_INSTANCE.configure(connection, null));
        assertTrue(e.getMessage().endsWith("settings"));
    }
}
