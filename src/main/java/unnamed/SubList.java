/*
 * Read-only view of a window of a kotlin AbstractList, from fromIndex inclusive to toIndex
 * exclusive, that checks indices against its own size before reading from the backing list.
 */
package unnamed;

import java.util.RandomAccess;
import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;

public final class SubList extends AbstractList implements RandomAccess {
    public final AbstractList list;
    public final int fromIndex;
    public final int size;

    public SubList(AbstractList list, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        this.fromIndex = fromIndex;
        // The range is checked once against the backing list's size; with size 10, 2 to 5 gives
        // size 3 and get(0) reads element 2.
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, list.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    /**
     * The size used here is fixed at construction and does not follow later changes to the backing
     * list.
     */
    @Override
    public final Object get(int index) {
        int size = this.size;
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return this.list.get(this.fromIndex + index);
    }
}
