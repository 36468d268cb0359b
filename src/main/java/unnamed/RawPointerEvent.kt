package unnamed

/**
 * A motion event as the pointer input system receives it: one entry per pointer.
 */
class RawPointerEvent(@JvmField val pointers: List<RawPointerData>)
