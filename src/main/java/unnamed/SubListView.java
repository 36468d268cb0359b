/*
 * Maps each index i to start plus i in the backing list and tracks end itself, moving it on add
 * and remove so that size stays end minus start.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * A view of a list from start to end; reads and writes go to the list.
 */
public final class SubListView extends AbstractList {
    private final List list;
    private final int start;
    /**
     * end is not final because adds and removes through this view shift it.
     */
    private int end;

    public SubListView(List list, int start, int end) {
        this.list = list;
        this.start = start;
        this.end = end;
    }

    @Override
    public Object get(int index) {
        // Checked against this view, not against the backing list.
        ListIndexChecks.checkIndex(index, this);
        return this.list.get(this.start + index);
    }

    @Override
    public int size() {
        return this.end - this.start;
    }

    @Override
    public Object set(int index, Object element) {
        ListIndexChecks.checkIndex(index, this);
        return this.list.set(this.start + index, element);
    }

    @Override
    public void add(int index, Object element) {
        // For example, with start 2 and end 5, add(1, x) inserts at backing index 3 and end
        // becomes 6.
        this.list.add(this.start + index, element);
        this.end++;
    }

    @Override
    public Object remove(int index) {
        ListIndexChecks.checkIndex(index, this);
        // end changes only through this view; direct changes to the backing list do not update it.
        this.end--;
        return this.list.remove(this.start + index);
    }
}
