package unnamed

/**
 * Markers that LongSparseMap keeps in its value slots.
 */
object SparseMarkers {
    /** Stands in a removed entry's slot. */
    @JvmField
    val DELETED = Any()
}
