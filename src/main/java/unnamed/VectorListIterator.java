/*
 * Keeps a cursor index between elements and last, the element last returned. next and previous
 * move the cursor and set last, while add and remove move the cursor so it stays in step with the
 * list.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * A list iterator that reads and writes through the list itself, starting at index.
 */
public final class VectorListIterator implements ListIterator {
    private final List list;
    private int index;
    // The index of the element last returned, which set and remove act on.
    private int last = -1;

    public VectorListIterator(int index, List list) {
        this.index = index;
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.list.size();
    }

    @Override
    public Object next() {
        // For example, from index 2, next returns element 2 and leaves index at 3 and last at 2.
        this.last = this.index++;
        return this.list.get(this.last);
    }

    @Override
    public boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public Object previous() {
        // previous steps back first, so from index 3 it returns element 2 and leaves index at 2.
        this.last = --this.index;
        return this.list.get(this.last);
    }

    @Override
    public int nextIndex() {
        return this.index;
    }

    @Override
    public int previousIndex() {
        return this.index - 1;
    }

    @Override
    public void remove() {
        this.list.remove(this.last);
        // Moving index back to last keeps the cursor on the element that followed the removed one.
        this.index = this.last;
    }

    @Override
    public void set(Object element) {
        this.list.set(this.last, element);
    }

    @Override
    public void add(Object element) {
        // Inserting at the cursor and then stepping past it means next still returns the element
        // that was next before the insert.
        this.list.add(this.index++, element);
    }
}
