/*
 * Immutable holder of four long values with field-by-field equality.
 */
package unnamed;

public final class LongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Each field is compared with PackedLong.same rather than ==. hashCode must stay
     * consistent with that.
     */
    @Override
    public final boolean equals(Object obj) {
        // Identical references are equal at once; instanceof also rejects null.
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

    /**
     * Combines the fields in order from first to fourth, with Long.hashCode at the ends,
     * HashCodes.addLong in between and 31 passed as its factor.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(this.fourth) + HashCodes.addLong(this.third, HashCodes.addLong(this.second, Long.hashCode(this.first) * 31, 31), 31);
    }
}
