package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * HPACK header encoder. The dynamic table is stored newest-first in the array tail: live entries
 * sit at nextFreeIndex+1 to length-1.
 */
public final class HpackWriter {

    public final Buffer out;
    public final boolean useHuffman;
    /**
     * Integer.MAX_VALUE means no smaller table size is pending.
     */
    public int smallestTableSizeSetting;
    public boolean pendingSizeUpdate;
    public int maxTableSize;
    public HeaderEntry[] dynamicTable;
    public int nextFreeIndex;
    public int dynamicCount;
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
     * Removes the oldest entries until at least bytesToFree bytes are released. The survivors are
     * shifted toward the array end.
     */
    public final void evictEntries(int bytesToFree) {
        if (bytesToFree <= 0) {
            return;
        }
        int toDelete = this.dynamicTable.length;
        int bytesToFree2 = bytesToFree;
        int toDelete2 = 0;
        // Drop the oldest entries (at the end of the array) until enough bytes are freed.
        for (int index = toDelete - 1; index >= this.nextFreeIndex && bytesToFree2 > 0; toDelete2++) {
            HeaderEntry entry = this.dynamicTable[index];
            Intrinsics.checkNotNull(entry);
            bytesToFree2 -= entry.byteCount;
            int size = this.dynamicSize;
            HeaderEntry entry2 = this.dynamicTable[index];
            Intrinsics.checkNotNull(entry2);
            this.dynamicSize = size - entry2.byteCount;
            this.dynamicCount--;
            index--;
        }
        // Example: length 8 with nextFreeIndex 4 holds 3 entries. Evicting one copies slots 5..6
        // to 6..7, nulls slot 5 and sets nextFreeIndex to 5.
        System.arraycopy(this.dynamicTable, this.nextFreeIndex + 1, this.dynamicTable, this.nextFreeIndex + 1 + toDelete2, this.dynamicCount);
        Arrays.fill(this.dynamicTable, this.nextFreeIndex + 1, this.nextFreeIndex + 1 + toDelete2, null);
        this.nextFreeIndex += toDelete2;
    }

    public final void insertEntry(HeaderEntry entry) {
        int delta = this.maxTableSize;
        int i = entry.byteCount;
        // An entry larger than the whole table empties it.
        if (i > delta) {
            HeaderEntry[] table = this.dynamicTable;
            Arrays.fill(table, 0, table.length, null);
            this.nextFreeIndex = this.dynamicTable.length - 1;
            this.dynamicCount = 0;
            this.dynamicSize = 0;
            return;
        }
        // Frees only the overflow. Example: size 4000, max 4096 and an entry of 200 bytes evict at
        // least 104 bytes.
        evictEntries(this.dynamicSize + i - delta);
        // When full, the old array is copied into the upper half of a doubled array. Example: 8
        // entries move to slots 8..15 and the next free slot is 7.
        if (this.dynamicCount + 1 > this.dynamicTable.length) {
            HeaderEntry[] grown = new HeaderEntry[this.dynamicTable.length * 2];
            System.arraycopy(this.dynamicTable, 0, grown, this.dynamicTable.length, this.dynamicTable.length);
            this.nextFreeIndex = this.dynamicTable.length - 1;
            this.dynamicTable = grown;
        }
        int i2 = this.nextFreeIndex;
        this.nextFreeIndex = i2 - 1;
        this.dynamicTable[i2] = entry;
        this.dynamicCount++;
        this.dynamicSize = this.dynamicSize + i;
    }

    public final void writeString(ByteSequence data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (this.useHuffman) {
            int i = data.size();
            int i2 = 0;
            long sum = 0;
            for (int i3 = 0; i3 < i; i3++) {
                byte b = data.byteAt(i3);
                sum += HuffmanTable.CODE_LENGTHS[b & 255];
            }
            // Huffman-encode only when that makes the string shorter.
            if ((int) ((sum + 7) >> 3) < data.size()) {
                Buffer myBuffer = new Buffer();
                int i4 = data.size();
                int i5 = 0;
                long j = 0;
                while (i5 < i4) {
                    byte b2 = data.byteAt(i5);
                    int i6 = b2 & 255;
                    int code = HuffmanTable.CODES[i6];
                    byte codeLength = HuffmanTable.CODE_LENGTHS[i6];
                    j = (j << codeLength) | code;
                    i2 += codeLength;
                    while (i2 >= 8) {
                        i2 -= 8;
                        myBuffer.writeByte((int) (j >> i2));
                    }
                    i5++;
                }
                // Pad the last byte with the most significant bits of EOS (all ones).
                if (i2 > 0) {
                    myBuffer.writeByte((int) ((j << (8 - i2)) | (255L >>> i2)));
                }
                ByteSequence encoded = myBuffer.readByteSequence(myBuffer.size);
                // The 0x80 flag marks the string as Huffman-coded, with a 7-bit length prefix.
                writeInteger(encoded.size(), 127, 128);
                this.out.write(encoded);
                return;
            }
        }
        writeInteger(data.size(), 127, 0);
        this.out.write(data);
    }

    public final void writeHeaders(ArrayList arrayList) {
        // A pending size update first sends the smallest size seen, if it is lower, and then the
        // final size. Both use the 0x20 pattern with a 5-bit prefix.
        if (this.pendingSizeUpdate) {
            int i3 = this.smallestTableSizeSetting;
            if (i3 < this.maxTableSize) {
                writeInteger(i3, 31, 32);
            }
            this.pendingSizeUpdate = false;
            this.smallestTableSizeSetting = Integer.MAX_VALUE;
            writeInteger(this.maxTableSize, 31, 32);
        }
        int size = arrayList.size();
        int i4 = 0;
        while (i4 < size) {
            HeaderEntry header = (HeaderEntry) arrayList.get(i4);
            ByteSequence name = header.name.lowercase();
            Integer headerIndex = (Integer) HpackTables.NAME_INDEX.get(name);
            ByteSequence value = header.value;
            int fullIndex = -1;
            int nameIndex = -1;
            if (headerIndex != null) {
                int staticIndex = headerIndex.intValue();
                // NAME_INDEX is 0-based and HPACK indices are 1-based.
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
                for (int i5 = this.nextFreeIndex + 1; i5 < length; i5++) {
                    HeaderEntry entry = this.dynamicTable[i5];
                    Intrinsics.checkNotNull(entry);
                    if (Intrinsics.areEqual(entry.name, name)) {
                        HeaderEntry entry2 = this.dynamicTable[i5];
                        Intrinsics.checkNotNull(entry2);
                        if (Intrinsics.areEqual(entry2.value, value)) {
                            // Dynamic indices count from the newest entry and start just past the
                            // static table.
                            fullIndex = (i5 - this.nextFreeIndex) + HpackTables.STATIC_TABLE.length;
                            break;
                        } else if (nameIndex == -1) {
                            nameIndex = (i5 - this.nextFreeIndex) + HpackTables.STATIC_TABLE.length;
                        }
                    }
                }
            }
            if (fullIndex != -1) {
                // Fully indexed field: one byte pattern 1 with a 7-bit index.
                writeInteger(fullIndex, 127, 128);
            } else if (nameIndex == -1) {
                // Literal with incremental indexing and a new name. The name and value are both
                // written, then added to the table.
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
                    // Literal with incremental indexing and an indexed name, using a 6-bit prefix.
                    writeInteger(nameIndex, 63, 64);
                    writeString(value);
                    insertEntry(header);
                } else {
                    // Literal without indexing, using a 4-bit prefix. The header is not added to
                    // the table.
                    writeInteger(nameIndex, 15, 0);
                    writeString(value);
                }
            }
            i4++;
        }
    }

    /**
     * Writes i with an i2-bit prefix mask, ORed with the pattern bits i3. Example: 1337 with mask
     * 31 gives 31, 154, 10.
     */
    public final void writeInteger(int i, int i2, int i3) {
        if (i < i2) {
            this.out.writeByte(i | i3);
            return;
        }
        this.out.writeByte(i3 | i2);
        int i4 = i - i2;
        // Remaining value in 7-bit groups, continuation bit set on all but the last.
        while (i4 >= 128) {
            this.out.writeByte(0x80 | (i4 & 127));
            i4 >>>= 7;
        }
        this.out.writeByte(i4);
    }
}
