package unnamed

/**
 * What is remembered of a pressed pointer for the next event.
 */
class PointerHistoryEntry(
    @JvmField val uptime: Long,
    @JvmField val positionOnScreen: Long,
    @JvmField val down: Boolean
)
