/*
 * The array is kept as passed, not copied, and no method writes into it; lowercase changes a
 * clone. Equality and hash both follow the bytes, so equal content makes equal keys.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable string of bytes (Okio's ByteString). It is compared by content, so that header names
 * can key the HPACK tables.
 */
public final class ByteSequence {
    private final byte[] data;

    public ByteSequence(byte[] data) {
        this.data = data;
    }

    public ByteSequence(String text) {
        // Encoded as UTF-8, so a character outside ASCII takes several bytes.
        this(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return data.length;
    }

    public byte byteAt(int index) {
        return data[index];
    }

    /** Returns a copy with the ASCII letters A to Z lowered; other bytes stay. */
    public ByteSequence lowercase() {
        byte[] lower = data.clone();
        for (int i = 0; i < lower.length; i++) {
            if (lower[i] >= 'A' && lower[i] <= 'Z') {
                // Adds 32, so 'H' (72) becomes 'h' (104); the bytes of multi-byte UTF-8 characters
                // are negative and never match.
                lower[i] += 'a' - 'A';
            }
        }
        return new ByteSequence(lower);
    }

    /** Tells whether byteCount bytes from offset equal the first byteCount bytes of other. */
    public boolean rangeEquals(int offset, ByteSequence other, int byteCount) {
        // Out-of-range spans give false rather than throwing: offset 3 with 4 bytes on a 5-byte
        // sequence gives false.
        if (offset < 0 || offset + byteCount > data.length || byteCount > other.data.length) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (data[offset + i] != other.data[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(data, ((ByteSequence) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
