/*
 * A growable array of objects. Every insertion goes through makeRoom, which grows content if
 * needed, shifts the tail and raises size before the caller fills the gap. Removal shifts left and
 * nulls the freed slot, so only the first size slots are ever non-null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

/**
 * A growable array: content holds the elements, size how many of its slots are in use.
 */
public final class ObjectVector {
    public Object[] content = new Object[16];
    public int size;

    public boolean add(Object element) {
        add(this.size, element);
        return true;
    }

    public void add(int index, Object element) {
        // makeRoom has already counted the element in size before it is written.
        makeRoom(index, 1);
        this.content[index] = element;
    }

    /**
     * An empty collection returns false and leaves the vector unchanged.
     */
    public boolean addAll(int index, Collection elements) {
        if (elements.isEmpty()) {
            return false;
        }
        makeRoom(index, elements.size());
        for (Object element : elements) {
            // The loop must yield exactly elements.size() items to fill the gap that makeRoom
            // opened.
            this.content[index++] = element;
        }
        return true;
    }

    public void clear() {
        // Nulls the used slots so they can be collected, while keeping the capacity.
        Arrays.fill(this.content, 0, this.size, null);
        this.size = 0;
    }

    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    public int indexOf(Object element) {
        for (int i = 0; i < this.size; i++) {
            // Compares with null-safe equality, so a null element matches a null slot.
            if (Intrinsics.areEqual(element, this.content[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    public Object removeAt(int index) {
        Object removed = this.content[index];
        // Shifts the later elements left; with size 4, removing index 1 copies 2 elements.
        System.arraycopy(this.content, index + 1, this.content, index, this.size - index - 1);
        // Nulls the last slot, now a duplicate, after size shrinks.
        this.content[--this.size] = null;
        return removed;
    }

    private void makeRoom(int index, int count) {
        if (this.size + count > this.content.length) {
            // Grows to at least double: 16 plus 1 becomes 32, while 16 plus 40 becomes exactly 56.
            this.content = Arrays.copyOf(this.content, Math.max(this.size + count, this.content.length * 2));
        }
        // Opens count slots at index; an index above size makes the length negative, and arraycopy
        // throws.
        System.arraycopy(this.content, index, this.content, index + count, this.size - index);
        this.size += count;
    }
}
