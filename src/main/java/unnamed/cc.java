package unnamed;

/**
 * A byte buffer kept in a circular list of segments (Okio's Buffer): d is the head segment and e the
 * number of bytes held. Bytes are written at the tail and read from the head.
 */
public final class cc {
    public vX d;
    public long e;

    /** Returns the tail segment, or a new one linked after it, with room for minimumCapacity bytes. */
    public vX G(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > vX.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (d == null) {
            d = yX.take();
            d.next = d;
            d.prev = d;
            return d;
        }
        vX tail = d.prev;
        return tail.c + minimumCapacity > vX.SIZE ? tail.push(yX.take()) : tail;
    }

    public void writeByte(int b) {
        vX tail = G(1);
        tail.a[tail.c++] = (byte) b;
        e++;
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
        if (byteCount > e) {
            throw new IllegalArgumentException("size " + e + " < " + byteCount);
        }
        for (int done = 0; done < byteCount; ) {
            vX head = d;
            int n = (int) Math.min(byteCount - done, head.c - head.b);
            if (target != null) {
                System.arraycopy(head.a, head.b, target, done, n);
            }
            head.b += n;
            done += n;
            e -= n;
            if (head.b == head.c) {
                d = head.a();
                yX.a(head);
            }
        }
    }
}
