/*
 * Presents an ObjectVector as a java.util.List and a Kotlin mutable list without copying it. Reads
 * and writes go to the vector's size, content array and mutators, so a change made through either
 * one is seen by the other. get, set and remove(int) check the index against size with
 * ListIndexChecks before they touch the array. Iterators and subList return views built over this
 * list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableList;

public final class ListAdapterView implements List, KMutableList {
    /**
     * Backing vector. The list's size is always storage.size.
     */
    public final ObjectVector storage;

    public ListAdapterView(ObjectVector storage) {
        this.storage = storage;
    }

    @Override
    public final boolean add(Object element) {
        this.storage.add(element);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ObjectVector storage = this.storage;
        // Inserting at storage.size appends the collection after the last element.
        return storage.addAll(storage.size, collection);
    }

    @Override
    public final void clear() {
        this.storage.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.storage.contains(element);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        ObjectVector storage = this.storage;
        // Acts as a null check on the backing vector.
        storage.getClass();
        // Stops at the first element that is not found. An empty collection returns true.
        for (Object element : collection) {
            if (!storage.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against the list size, not the array length, so only positions
        // holding list elements can be read.
        ListIndexChecks.checkIndex(index, this);
        return this.storage.content[index];
    }

    @Override
    public final int indexOf(Object element) {
        return this.storage.indexOf(element);
    }

    @Override
    public final boolean isEmpty() {
        return this.storage.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new VectorListIterator(0, this);
    }

    @Override
    public final int lastIndexOf(Object element) {
        int size = this.storage.size;
        if (size <= 0) {
            return -1;
        }
        // Scans from the end, so the highest matching index is returned. Intrinsics.areEqual
        // treats two nulls as equal.
        for (int index = size - 1; -1 < index; index--) {
            if (Intrinsics.areEqual(element, this.storage.content[index])) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new VectorListIterator(0, this);
    }

    @Override
    public final boolean remove(Object element) {
        return this.storage.remove(element);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ObjectVector storage = this.storage;
        storage.getClass();
        // An empty collection returns false without touching the vector.
        if (!collection.isEmpty()) {
            int oldSize = storage.size;
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                storage.remove(it.next());
            }
            // The result comes from comparing the sizes before and after, not from the return
            // values of the individual remove calls.
            if (oldSize != storage.size) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ObjectVector storage = this.storage;
        int oldSize = storage.size;
        // Walks backwards so that removeAt never shifts an element that has not been checked yet.
        // For example, with [a, b, c] and only b retained, c at index 2 is removed, b is kept,
        // then a at index 0 is removed.
        for (int index = oldSize - 1; -1 < index; index--) {
            if (!collection.contains(storage.content[index])) {
                storage.removeAt(index);
            }
        }
        return oldSize != storage.size;
    }

    @Override
    public final Object set(int index, Object element) {
        ListIndexChecks.checkIndex(index, this);
        // Writes straight into the content array, so size stays the same and the old element is
        // returned.
        Object[] content = this.storage.content;
        Object previous = content[index];
        content[index] = element;
        return previous;
    }

    @Override
    public final int size() {
        return this.storage.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // The bounds are checked against this list before the view is made. The view is built over
        // this list rather than over a copy.
        ListIndexChecks.checkRange(this, fromIndex, toIndex);
        return new SubListView(this, fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public final void add(int index, Object element) {
        // No index check is done here; any range checking is left to the vector's add.
        this.storage.add(index, element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new VectorListIterator(index, this);
    }

    @Override
    public final Object remove(int index) {
        // Checks the index against size before removeAt, and returns the element that was removed.
        ListIndexChecks.checkIndex(index, this);
        return this.storage.removeAt(index);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return CollectionToArray.toArray(this, array);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        return this.storage.addAll(index, collection);
    }
}
