/*
 * Keeps up to eight unused segments in a singly linked free list threaded through next, guarded by
 * the class lock. recycle pushes onto that list, and take pops from it or allocates a new segment
 * when it is empty.
 */
package unnamed;

/**
 * The pool of unused buffer segments (Okio's SegmentPool). A recycled segment is handed out again
 * when a buffer needs a new tail, so that reading and writing need not allocate each time.
 */
public final class SegmentPool {
    private static final int MAX_COUNT = 8;
    private static Segment free;
    private static int count;

    private SegmentPool() {
    }

    /** Takes back a segment that is no longer linked into a buffer. */
    public static synchronized void recycle(Segment segment) {
        // A segment still linked into a buffer is refused, so it must be popped first.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        // Once MAX_COUNT segments are held, a returned segment is not kept.
        if (count < MAX_COUNT) {
            // Resetting pos and limit makes the segment empty for its next taker.
            segment.pos = 0;
            segment.limit = 0;
            segment.next = free;
            free = segment;
            count++;
        }
    }

    /** Returns an empty, unlinked segment. */
    public static synchronized Segment take() {
        Segment segment = free;
        if (segment == null) {
            return new Segment();
        }
        free = segment.next;
        // Cleared so that the segment handed out reads as unlinked.
        segment.next = null;
        count--;
        return segment;
    }
}
