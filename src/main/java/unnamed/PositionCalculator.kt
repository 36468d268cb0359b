/*
 * The input and the result each stay packed in one Long.
 */
package unnamed

/**
 * Converts a packed screen position to the receiving layout's own coordinates.
 */
interface PositionCalculator {
    fun screenToLocal(positionOnScreen: Long): Long
}
