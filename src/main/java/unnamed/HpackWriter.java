/*
 * Encodes header lists into HPACK bytes on the out buffer and keeps the encoder's dynamic table.
 * writeHeaders first sends any pending table-size update. For each header it then uses a full
 * index from the static or dynamic table, else a literal with an indexed name, else a literal with
 * a new name. Literals that are indexed go into the table through insertEntry, which calls
 * evictEntries to stay within maxTableSize. writeString and writeInteger supply the string and
 * prefix-integer encodings, Huffman-coding a string only when that makes it shorter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class HpackWriter {

    public final Buffer out;
    public final boolean useHuffman;
    /**
     * Integer.MAX_VALUE means no smaller size is pending; writeHeaders resets it to that after
     * writing the update.
     */
    public int smallestTableSizeSetting;
    /**
     * When set, the next writeHeaders begins with dynamic table size update instructions.
     */
    public boolean pendingSizeUpdate;
    public int maxTableSize;
    /**
     * Filled from the end toward index 0: live entries sit from nextFreeIndex+1 to the last slot,
     * newest first and oldest at the end.
     */
    public HeaderEntry[] dynamicTable;
    public int nextFreeIndex;
    public int dynamicCount;
    /**
     * Sum of byteCount over the live entries.
     */
    public int dynamicSize;

    public HpackWriter(Buffer out) {
        this.useHuffman = true;
        this.out = out;
        this.smallestTableSizeSetting = Integer.MAX_VALUE;
        this.maxTableSize = 4096;
        this.dynamicTable = new HeaderEntry[8];
        this.nextFreeIndex = this.dynamicTable.length - 1;
    }

    /**
     * Walks from the oldest slot toward the newest, subtracting byteCount until bytesToFree is
     * covered. Example: entries of 40, 50 and 60 bytes (60 the oldest) and bytesToFree 70 evict 60
     * and 50, leaving 40.
     */
    public final void evictEntries(int bytesToFree) {
        if (bytesToFree <= 0) {
            return;
        }
        int length = this.dynamicTable.length;
        int bytesLeft = bytesToFree;
        int entriesToEvict = 0;
        // Drop the oldest entries (at the end of the array) until enough bytes are freed.
        for (int index = length - 1; index >= this.nextFreeIndex && bytesLeft > 0; entriesToEvict++) {
            HeaderEntry entry = this.dynamicTable[index];
            Intrinsics.checkNotNull(entry);
            bytesLeft -= entry.byteCount;
            int size = this.dynamicSize;
            HeaderEntry entry2 = this.dynamicTable[index];
            Intrinsics.checkNotNull(entry2);
            this.dynamicSize = size - entry2.byteCount;
            this.dynamicCount--;
            index--;
        }
        // The surviving newer entries move toward the end by the number evicted, so the last slot
        // again holds the oldest entry.
        System.arraycopy(this.dynamicTable, this.nextFreeIndex + 1, this.dynamicTable, this.nextFreeIndex + 1 + entriesToEvict, this.dynamicCount);
        Arrays.fill(this.dynamicTable, this.nextFreeIndex + 1, this.nextFreeIndex + 1 + entriesToEvict, null);
        this.nextFreeIndex += entriesToEvict;
    }

    /**
     * Makes room, doubles the array if it is full, then stores the entry at nextFreeIndex, where
     * it becomes the newest dynamic entry.
     */
    public final void insertEntry(HeaderEntry entry) {
        int maxSize = this.maxTableSize;
        int entrySize = entry.byteCount;
        // An entry larger than the whole table empties it.
        if (entrySize > maxSize) {
            HeaderEntry[] table = this.dynamicTable;
            Arrays.fill(table, 0, table.length, null);
            this.nextFreeIndex = this.dynamicTable.length - 1;
            this.dynamicCount = 0;
            this.dynamicSize = 0;
            return;
        }
        // A result of zero or less means the entry already fits and nothing is evicted; size 4000,
        // entry 200 and max 4096 free 104 bytes.
        evictEntries(this.dynamicSize + entrySize - maxSize);
        if (this.dynamicCount + 1 > this.dynamicTable.length) {
            // Full means every slot is used and nextFreeIndex is -1; eight entries move to slots 8
            // to 15 of a 16-slot array, and nextFreeIndex becomes 7.
            HeaderEntry[] grown = new HeaderEntry[this.dynamicTable.length * 2];
            System.arraycopy(this.dynamicTable, 0, grown, this.dynamicTable.length, this.dynamicTable.length);
            this.nextFreeIndex = this.dynamicTable.length - 1;
            this.dynamicTable = grown;
        }
        int index = this.nextFreeIndex;
        this.nextFreeIndex = index - 1;
        this.dynamicTable[index] = entry;
        this.dynamicCount++;
        this.dynamicSize = this.dynamicSize + entrySize;
    }

    /**
     * Sums the code lengths in bits and rounds up to whole bytes; 20 bits round to 3 bytes, which
     * is used only for a string longer than 3 bytes.
     */
    public final void writeString(ByteSequence data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (this.useHuffman) {
            int length = data.size();
            int bitCount = 0;
            long sum = 0;
            for (int index = 0; index < length; index++) {
                byte b = data.byteAt(index);
                sum += HuffmanTable.CODE_LENGTHS[b & 255];
            }
            // Huffman-encode only when that makes the string shorter.
            if ((int) ((sum + 7) >> 3) < data.size()) {
                Buffer encodedBuffer = new Buffer();
                int end = data.size();
                int index = 0;
                long accumulator = 0;
                while (index < end) {
                    byte b = data.byteAt(index);
                    int symbol = b & 255;
                    int code = HuffmanTable.CODES[symbol];
                    byte codeLength = HuffmanTable.CODE_LENGTHS[symbol];
                    // Each code is appended to the bit accumulator, and every complete byte is
                    // written from its top, leaving fewer than 8 bits pending.
                    accumulator = (accumulator << codeLength) | code;
                    bitCount += codeLength;
                    while (bitCount >= 8) {
                        bitCount -= 8;
                        encodedBuffer.writeByte((int) (accumulator >> bitCount));
                    }
                    index++;
                }
                // Pad the last byte with the most significant bits of EOS (all ones).
                if (bitCount > 0) {
                    encodedBuffer.writeByte((int) ((accumulator << (8 - bitCount)) | (255L >>> bitCount)));
                }
                ByteSequence encoded = encodedBuffer.readByteSequence(encodedBuffer.size);
                // The length is written with a 7-bit prefix and the high bit set to mark Huffman
                // data; the raw path below clears that bit.
                writeInteger(encoded.size(), 127, 128);
                this.out.write(encoded);
                return;
            }
        }
        writeInteger(data.size(), 127, 0);
        this.out.write(data);
    }

    public final void writeHeaders(ArrayList headers) {
        if (this.pendingSizeUpdate) {
            int smallestSize = this.smallestTableSizeSetting;
            if (smallestSize < this.maxTableSize) {
                // If the size went below the current maximum in the meantime, the smallest value
                // is sent first, then maxTableSize, so the decoder sees both.
                writeInteger(smallestSize, 31, 32);
            }
            this.pendingSizeUpdate = false;
            this.smallestTableSizeSetting = Integer.MAX_VALUE;
            writeInteger(this.maxTableSize, 31, 32);
        }
        int size = headers.size();
        int index = 0;
        while (index < size) {
            HeaderEntry header = (HeaderEntry) headers.get(index);
            ByteSequence name = header.name.lowercase();
            // NAME_INDEX gives a 0-based static position, while HPACK indices start at 1, hence
            // the +1 below.
            Integer headerIndex = HpackTables.NAME_INDEX.get(name);
            ByteSequence value = header.value;
            int fullIndex = -1;
            int nameIndex = -1;
            if (headerIndex != null) {
                int staticIndex = headerIndex.intValue();
                nameIndex = staticIndex + 1;
                // Only these static entries may also match on value.
                if (2 <= nameIndex && nameIndex < 8) {
                    HeaderEntry[] staticTable = HpackTables.STATIC_TABLE;
                    if (Intrinsics.areEqual(staticTable[staticIndex].value, value)) {
                        fullIndex = nameIndex;
                    } else if (Intrinsics.areEqual(staticTable[nameIndex].value, value)) {
                        fullIndex = staticIndex + 2;
                    }
                }
            }
            if (fullIndex == -1) {
                int length = this.dynamicTable.length;
                for (int slot = this.nextFreeIndex + 1; slot < length; slot++) {
                    HeaderEntry entry = this.dynamicTable[slot];
                    Intrinsics.checkNotNull(entry);
                    if (Intrinsics.areEqual(entry.name, name)) {
                        HeaderEntry entry2 = this.dynamicTable[slot];
                        Intrinsics.checkNotNull(entry2);
                        if (Intrinsics.areEqual(entry2.value, value)) {
                            // Dynamic indices follow the static table, counted from the newest
                            // entry: slot nextFreeIndex+1 maps to STATIC_TABLE.length+1.
                            fullIndex = (slot - this.nextFreeIndex) + HpackTables.STATIC_TABLE.length;
                            break;
                        } else if (nameIndex == -1) {
                            nameIndex = (slot - this.nextFreeIndex) + HpackTables.STATIC_TABLE.length;
                        }
                    }
                }
            }
            if (fullIndex != -1) {
                // Indexed header field: 7-bit index with the top bit set.
                writeInteger(fullIndex, 127, 128);
            } else if (nameIndex == -1) {
                // Literal with incremental indexing and a new name: the 0x40 byte, then the name
                // and value strings; the header then joins the dynamic table.
                this.out.writeByte(64);
                writeString(name);
                writeString(value);
                insertEntry(header);
            } else {
                ByteSequence prefix = HeaderEntry.PSEUDO_PREFIX;
                name.getClass();
                Intrinsics.checkNotNullParameter(prefix, "prefix");
                // Pseudo-headers other than the indexed one are sent without indexing.
                if (!name.rangeEquals(0, prefix, prefix.size()) || Intrinsics.areEqual(HeaderEntry.INDEXED_PSEUDO_NAME, name)) {
                    // Literal with incremental indexing and an indexed name, using a 6-bit prefix
                    // and the 0x40 pattern.
                    writeInteger(nameIndex, 63, 64);
                    writeString(value);
                    insertEntry(header);
                } else {
                    // Literal without indexing, 4-bit prefix: the dynamic table is not changed.
                    writeInteger(nameIndex, 15, 0);
                    writeString(value);
                }
            }
            index++;
        }
    }

    /**
     * Writes value with the prefix mask prefixMask, ORed with the pattern bits. Example: 1337 with mask
     * 31 gives 31, 154, 10.
     */
    public final void writeInteger(int value, int prefixMask, int bits) {
        // A value equal to the mask takes the long form too: 31 with mask 31 gives 31, then 0.
        if (value < prefixMask) {
            this.out.writeByte(value | bits);
            return;
        }
        this.out.writeByte(bits | prefixMask);
        int remaining = value - prefixMask;
        // Remaining value in 7-bit groups, continuation bit set on all but the last.
        while (remaining >= 128) {
            this.out.writeByte(0x80 | (remaining & 127));
            remaining >>>= 7;
        }
        this.out.writeByte(remaining);
    }
}
