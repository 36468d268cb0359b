package unnamed

import java.util.Arrays

/**
 * Binary search over the first entries of a sorted array.
 */
object ArraySearch {
    /** The index of value, or the inverse of the index where it would be inserted. */
    @JvmStatic
    fun binarySearch(array: LongArray, size: Int, value: Long): Int = Arrays.binarySearch(array, 0, size, value)
}
