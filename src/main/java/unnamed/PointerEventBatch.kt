package unnamed

/**
 * The pointer changes of one event, keyed by pointer id, with the event they came from.
 */
class PointerEventBatch(val changes: LongSparseMap, val event: RawPointerEvent)
