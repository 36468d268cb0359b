/*
 * A sorted long-keyed map. put keeps keys ascending within the first size slots, and remove only
 * marks a slot. Compaction happens lazily, when put finds the arrays full.
 */
package unnamed

/**
 * A map from long keys to values in two arrays sorted by key, searched by ArraySearch. A removal
 * leaves SparseMarkers.DELETED in its slot; such slots are reused, and dropped before the arrays
 * grow.
 */
class LongSparseMap(capacity: Int = 10) {
    @JvmField
    var keys = LongArray(capacity)

    @JvmField
    var values = arrayOfNulls<Any?>(capacity)

    @JvmField
    var size = 0

    fun put(key: Long, value: Any?) {
        // A result of zero or more is the position of an existing key; a negative one, inverted,
        // is where the key belongs.
        var index = ArraySearch.binarySearch(keys, size, key)
        if (index >= 0) {
            values[index] = value
            return
        }
        index = index.inv()
        // A deleted slot at the insertion point is reused in place; for keys [1,5,9] with 5
        // deleted, putting 4 overwrites slot 1 and the order stays sorted.
        if (index < size && values[index] === SparseMarkers.DELETED) {
            keys[index] = key
            values[index] = value
            return
        }
        // When the arrays are full, live entries are packed to the front first, which may free
        // room without growing.
        if (size == keys.size) {
            var live = 0
            for (i in 0 until size) {
                if (values[i] !== SparseMarkers.DELETED) {
                    keys[live] = keys[i]
                    values[live++] = values[i]
                }
            }
            // Clears the now unused tail so dropped values are not kept reachable.
            values.fill(null, live, size)
            size = live
            // Compaction moved the entries, so the insertion point is searched again.
            index = ArraySearch.binarySearch(keys, size, key).inv()
            if (size == keys.size) {
                // Growth is to 2n+1, so capacity 10 becomes 21, and 0 becomes 1, letting a
                // zero-capacity map grow.
                keys = keys.copyOf(size * 2 + 1)
                values = values.copyOf(size * 2 + 1)
            }
        }
        // Shifts the entries from index on one slot right to open a gap for the new key.
        keys.copyInto(keys, index + 1, index, size)
        values.copyInto(values, index + 1, index, size)
        keys[index] = key
        values[index] = value
        size++
    }

    fun remove(key: Long) {
        val index = ArraySearch.binarySearch(keys, size, key)
        if (index >= 0) {
            // The key stays and size is unchanged, so searches still work; the slot is reclaimed
            // by a later put or compaction.
            values[index] = SparseMarkers.DELETED
        }
    }
}
