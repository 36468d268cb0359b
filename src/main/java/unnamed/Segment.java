/*
 * Segments form a circular doubly linked list through next and prev. pop and push splice one
 * segment out or in and rewrite both neighbours' links, so the ring stays closed.
 */
package unnamed;

/**
 * One segment of a byte buffer (Okio's Segment): the data array, the read position
 * pos and the write limit, linked in a circular list with the buffer's other segments.
 */
public final class Segment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public Segment next;
    public Segment prev;

    /** Unlinks this segment and returns the one that followed it, or null when it was alone. */
    public Segment pop() {
        // A segment whose next is itself is the ring's only member, so there is nothing left to
        // return.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        // Cleared links mark the segment as unlinked, which SegmentPool.recycle requires.
        next = null;
        prev = null;
        return result;
    }

    /** Links segment after this one and returns it. */
    public Segment push(Segment segment) {
        // This segment must already be in a ring, because next.prev is written.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
