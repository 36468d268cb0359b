/*
 * One writer and one buffer serve each whole test, so the dynamic table carries over between
 * writeHeaders calls just as it would between header blocks of one connection. Each call's output
 * is drained and compared as hex, and the tests set and read the writer's table fields directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import org.junit.Test;

public class HpackWriterTest {
    private final Buffer out = new Buffer();
    private final HpackWriter writer = new HpackWriter(out);

    /**
     * Takes names and values in turn, so an odd count throws. Only this call's bytes come back,
     * because hex drains the buffer.
     */
    private String write(String... namesAndValues) {
        ArrayList<HeaderEntry> headers = new ArrayList<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            headers.add(new HeaderEntry(namesAndValues[i], namesAndValues[i + 1]));
        }
        writer.writeHeaders(headers);
        return hex(out);
    }

    static String hex(Buffer buffer) {
        StringBuilder hex = new StringBuilder();
        while (buffer.size > 0) {
            hex.append(String.format("%02x", buffer.readByteSequence(1).byteAt(0)));
        }
        return hex.toString();
    }

    // RFC 7541 C.4: three requests with Huffman coding and one dynamic table.
    @Test
    public void encodesRequestsAsRfcExampleC4() {
        assertEquals("828684418cf1e3c2e5f23a6ba0ab90f4ff",
                write(":method", "GET", ":scheme", "http", ":path", "/", ":authority", "www.example.com"));
        assertEquals("828684be5886a8eb10649cbf", write(":method", "GET", ":scheme", "http", ":path", "/",
                ":authority", "www.example.com", "cache-control", "no-cache"));
        assertEquals("828785bf408825a849e95ba97d7f8925a849e95bb8e8b4bf", write(":method", "GET",
                ":scheme", "https", ":path", "/index.html", ":authority", "www.example.com",
                "custom-key", "custom-value"));
    }

    // Section 4.4: entries are evicted oldest first to make room, and an entry larger than the
    // table empties it. Pseudo-headers such as ":status" are never indexed, so C.6 does not apply.
    @Test
    public void evictsOldestEntries() {
        // An entry costs its name plus its value plus 32 bytes, so custom-key with custom-value
        // takes 10 + 12 + 32 = 54 of these 120 bytes.
        writer.maxTableSize = 120;
        assertEquals("408825a849e95ba97d7f8925a849e95bb8e8b4bf", write("custom-key", "custom-value"));
        write("custom-key", "custom-valuf");
        // custom-valuf brings the total to 108, and x with y adds 34 for 142. The oldest entry
        // goes, and 88 remains.
        assertEquals("4001780179", write("x", "y"));
        assertEquals(88, writer.dynamicSize);
        // Name index 63: a full 6-bit prefix, then a zero byte.
        assertEquals("7f008925a849e95bb8e8b4bf", write("custom-key", "custom-value"));
        // The last write evicted custom-valuf, which leaves x:y at index 63 behind
        // custom-key:custom-value at 62, both matching fully.
        assertEquals("bfbe", write("x", "y", "custom-key", "custom-value"));
        // This entry costs 3 + 90 + 32 = 125, which exceeds 120, so every entry is evicted and the
        // new one is not added.
        write("big", new String(new char[90]).replace('\0', 'a'));
        assertEquals(0, writer.dynamicSize);
    }

    // Size updates, Huffman only when shorter, pseudo-headers unindexed, and a table that grows.
    @Test
    public void sizeUpdatesLiteralsAndGrowth() {
        writer.pendingSizeUpdate = true;
        writer.smallestTableSizeSetting = 0;
        // 4096 with a 5-bit prefix: 31, then 4065 in 7-bit groups.
        assertEquals("203fe11f", write());
        // Huffman would take 29 bits for "{}", so the two bytes go as they are.
        assertEquals("04027b7d", write(":path", "{}"));
        assertEquals(0, writer.dynamicCount);
        write("x0", "", "x1", "", "x2", "", "x3", "", "x4", "", "x5", "", "x6", "", "x7", "", "x8", "");
        assertEquals(16, writer.dynamicTable.length);
        assertEquals("c6be", write("x0", "", "x8", ""));
    }
}
