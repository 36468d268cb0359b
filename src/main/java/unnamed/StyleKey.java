/*
 * Value key made of a label, a start and end point, a brush, a duration, a mode and a fill flag;
 * equals and hashCode both use exactly these fields. Each instance also takes a serial number from
 * a counter shared by all instances under a lock. The serial is left out of equals and hashCode,
 * so two keys built from the same values are equal even though their serials differ.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StyleKey {
    /**
     * Read and incremented only inside the constructor while LOCK is held.
     */
    public static int nextSerial;
    public static final LockObject LOCK = new LockObject(21);
    public final String label;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final StrokeBrush brush;
    public final long duration;
    public final int mode;
    public final boolean isFilled;
    public final int serial;

    public StyleKey(String label, float startX, float startY, float endX, float endY, StrokeBrush brush, long duration, int mode, boolean isFilled) {
        int serial;
        synchronized (LOCK) {
            // The post-increment gives the first key serial 0 and the next 1; after
            // Integer.MAX_VALUE keys the int wraps to negative.
            serial = nextSerial++;
        }
        this.label = label;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.brush = brush;
        this.duration = duration;
        this.mode = mode;
        this.isFilled = isFilled;
        this.serial = serial;
    }

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StyleKey)) {
            return false;
        }
        // areEqual tolerates a null label here, but hashCode calls label.hashCode and throws on
        // null.
        if (!Intrinsics.areEqual(this.label, ((StyleKey) object).label)) {
            return false;
        }
        // Coordinates go through Dimension.same, as hashCode hashes them: NaN matches NaN, and
        // 0.0 differs from -0.0.
        if (!Dimension.same(this.startX, ((StyleKey) object).startX)) {
            return false;
        }
        if (!Dimension.same(this.startY, ((StyleKey) object).startY)) {
            return false;
        }
        if (!Dimension.same(this.endX, ((StyleKey) object).endX)) {
            return false;
        }
        if (!Dimension.same(this.endY, ((StyleKey) object).endY)) {
            return false;
        }
        // brush is dereferenced without a null check, so a key with a null brush throws here.
        if (!this.brush.equals(((StyleKey) object).brush)) {
            return false;
        }
        if (!PackedLong.same(this.duration, ((StyleKey) object).duration)) {
            return false;
        }
        if (!IntMode.same(this.mode, ((StyleKey) object).mode)) {
            return false;
        }
        return this.isFilled == ((StyleKey) object).isFilled;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each step multiplies the running value by 31 and folds in the next field in the order
        // equals compares them, so equal keys produce equal hashes.
        int labelHash = this.label.hashCode() * 31;
        int startXHash = AppLog.hashFloat(this.startX, labelHash, 31);
        int startYHash = AppLog.hashFloat(this.startY, startXHash, 31);
        int endXHash = AppLog.hashFloat(this.endX, startYHash, 31);
        int endYHash = AppLog.hashFloat(this.endY, endXHash, 31);
        int brushHash = (this.brush.hashCode() + endYHash) * 31;
        int durationHash = HashCodes.addLong(this.duration, brushHash, 31);
        int modeHash = HashCodes.addInt(this.mode, durationHash, 31);
        // The serial is deliberately left out, matching equals.
        return Boolean.hashCode(this.isFilled) + modeHash;
    }
}
