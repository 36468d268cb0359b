package unnamed;

/**
 * The pool of unused buffer segments (Okio's SegmentPool). A recycled segment is handed out again
 * when a buffer needs a new tail, so that reading and writing need not allocate each time.
 */
public final class yX {
    private static final int MAX_COUNT = 8;
    private static vX free;
    private static int count;

    private yX() {
    }

    /** Takes back a segment that is no longer linked into a buffer. */
    public static synchronized void a(vX segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        if (count < MAX_COUNT) {
            segment.b = 0;
            segment.c = 0;
            segment.next = free;
            free = segment;
            count++;
        }
    }

    /** Returns an empty, unlinked segment. */
    public static synchronized vX take() {
        vX segment = free;
        if (segment == null) {
            return new vX();
        }
        free = segment.next;
        segment.next = null;
        count--;
        return segment;
    }
}
