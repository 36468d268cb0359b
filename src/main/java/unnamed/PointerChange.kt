package unnamed

/**
 * How one pointer changed from the previous event to this one.
 */
class PointerChange(
    val id: Long,
    val uptime: Long,
    val position: Long,
    val down: Boolean,
    val pressure: Float,
    val previousUptime: Long,
    val previousPosition: Long,
    val previousDown: Boolean,
    val type: Int,
    val historical: List<*>,
    val scrollDelta: Long,
    val originalEventPosition: Long
)
