package unnamed;

public final class LongQuad {
    /**
     * Four longs compared as a unit.
     */
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long j, long j2, long j3, long j4) {
        this.first = j;
        this.second = j2;
        this.third = j3;
        this.fourth = j4;
    }

    /**
     * Each field is compared with PackedLong.same rather than ==. hashCode must stay
     * consistent with that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof LongQuad)) {
            return false;
        }
        LongQuad longQuad = (LongQuad) obj;
        if (!PackedLong.same(this.first, longQuad.first)) {
            return false;
        }
        if (!PackedLong.same(this.second, longQuad.second)) {
            return false;
        }
        if (!PackedLong.same(this.third, longQuad.third)) {
            return false;
        }
        return PackedLong.same(this.fourth, longQuad.fourth);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.fourth) + HashCodes.addLong(this.third, HashCodes.addLong(this.second, Long.hashCode(this.first) * 31, 31), 31);
    }
}
