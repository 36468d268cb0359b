package unnamed;

/**
 * One segment of a byte buffer (Okio's Segment): the data array a, the read position b and the write
 * limit c, linked in a circular list with the buffer's other segments.
 */
public final class vX {
    public static final int SIZE = 8192;

    public final byte[] a = new byte[SIZE];
    public int b;
    public int c;
    public vX next;
    public vX prev;

    /** Unlinks this segment and returns the one that followed it, or null when it was alone. */
    public vX a() {
        vX result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Links segment after this one and returns it. */
    public vX push(vX segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
