/*
 * Holds one header name and value as byte sequences, together with the size the pair takes in the
 * HPACK table. The two ByteSequence constants mark pseudo-headers. A 10-byte name with an empty
 * value gives 32 + 10 + 0 = 42.
 */
package unnamed;

/**
 * One HPACK header field: its name, its value and its size in the dynamic table, which is 32 bytes
 * plus both lengths (RFC 7541 section 4.1).
 */
public final class HeaderEntry {
    /** Pseudo-header names start with a colon (RFC 7540 section 8.1.2.1). */
    public static final ByteSequence PSEUDO_PREFIX = new ByteSequence(":");
    /** The one pseudo-header that the writer still adds to the dynamic table. */
    public static final ByteSequence INDEXED_PSEUDO_NAME = new ByteSequence(":authority");

    public final ByteSequence name;
    public final ByteSequence value;
    public final int byteCount;

    public HeaderEntry(String name, String value) {
        this.name = new ByteSequence(name);
        this.value = new ByteSequence(value);
        this.byteCount = 32 + this.name.size() + this.value.size();
    }
}
