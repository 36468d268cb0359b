/*
 * Segments come from SegmentPool and go back to it: writes fill the tail and push a fresh segment
 * when it is full, and reads advance the head's pos and drop each segment they empty. size counts
 * the unread bytes across all segments, and read checks it first.
 */
package unnamed;

/**
 * A byte buffer kept in a circular list of segments (Okio's Buffer): head is the first segment
 * and size the number of bytes held. Bytes are written at the tail and read from the head.
 */
public final class Buffer {
    public Segment head;
    public long size;

    /** Returns the tail segment, or a new one linked after it, with room for minimumCapacity bytes. */
    public Segment writableSegment(int minimumCapacity) {
        // No single segment can hold more than Segment.SIZE, so such a request fails at once.
        if (minimumCapacity < 1 || minimumCapacity > Segment.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (head == null) {
            head = SegmentPool.take();
            // A lone segment links to itself, so head.prev is the tail from the first write on.
            head.next = head;
            head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        // For example, with limit one short of SIZE, a need of 2 does not fit, and a new segment
        // goes after the tail.
        return tail.limit + minimumCapacity > Segment.SIZE ? tail.push(SegmentPool.take()) : tail;
    }

    public void writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size++;
    }

    public void write(ByteSequence bytes) {
        for (int i = 0; i < bytes.size(); i++) {
            writeByte(bytes.byteAt(i));
        }
    }

    public ByteSequence readByteSequence(long byteCount) {
        byte[] bytes = new byte[(int) byteCount];
        read(bytes, byteCount);
        return new ByteSequence(bytes);
    }

    public void skip(long byteCount) {
        read(null, byteCount);
    }

    // Takes byteCount bytes from the head, copying them into target when one is given. Emptied
    // segments go back to the pool.
    private void read(byte[] target, long byteCount) {
        // Checked before the loop, so the loop never reaches a null head on an empty buffer.
        if (byteCount > size) {
            throw new IllegalArgumentException("size " + size + " < " + byteCount);
        }
        for (int done = 0; done < byteCount; ) {
            Segment head = this.head;
            int n = (int) Math.min(byteCount - done, head.limit - head.pos);
            if (target != null) {
                System.arraycopy(head.data, head.pos, target, done, n);
            }
            head.pos += n;
            done += n;
            size -= n;
            if (head.pos == head.limit) {
                this.head = head.pop();
                SegmentPool.recycle(head);
            }
        }
    }
}
