package unnamed;

import java.util.RandomAccess;
import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;

/**
 * A view of list from fromIndex for size elements, without copying. The range is checked once, and
 * size never changes afterwards.
 */
public final class SubList extends AbstractList implements RandomAccess {
    public final AbstractList list;
    public final int fromIndex;
    public final int size;

    public SubList(AbstractList o, int i, int i2) {
        Intrinsics.checkNotNullParameter(o, "list");
        this.list = o;
        this.fromIndex = i;
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(i, i2, o.getSize());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.size;
        // Bounds are checked against the view, not the backing list.
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException("index: " + i + ", size: " + i2);
        }
        return this.list.get(this.fromIndex + i);
    }
}
