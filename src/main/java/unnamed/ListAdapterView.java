package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableList;

/**
 * A live List view over an ObjectVector. Every read and write goes straight to storage.
 */
public final class ListAdapterView implements List, KMutableList {
    public final ObjectVector storage;

    public ListAdapterView(ObjectVector collection) {
        this.storage = collection;
    }

    @Override
    public final boolean add(Object obj) {
        this.storage.add(obj);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ObjectVector collection2 = this.storage;
        // Appends at the current end of storage.
        return collection2.addAll(collection2.size, collection);
    }

    @Override
    public final void clear() {
        this.storage.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.storage.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        ObjectVector collection2 = this.storage;
        collection2.getClass();
        for (Object obj : collection) {
            if (!collection2.contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        StreamUtils.checkIndex(i, this);
        // The index is checked against size() before the raw array is read, so slots past size are
        // never returned.
        return this.storage.content[i];
    }

    @Override
    public final int indexOf(Object obj) {
        return this.storage.indexOf(obj);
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
    public final int lastIndexOf(Object obj) {
        int i = this.storage.size;
        if (i <= 0) {
            return -1;
        }
        // Scans from the end, so the highest matching index is returned. An empty list gives -1
        // without a scan.
        for (int i2 = i - 1; -1 < i2; i2--) {
            if (Intrinsics.areEqual(obj, this.storage.content[i2])) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new VectorListIterator(0, this);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.storage.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ObjectVector collection2 = this.storage;
        collection2.getClass();
        // An empty argument returns false straight away. Otherwise the result is true only if at
        // least one removal changed the size.
        if (!collection.isEmpty()) {
            int i = collection2.size;
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                collection2.remove(it.next());
            }
            if (i != collection2.size) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ObjectVector collection2 = this.storage;
        int i = collection2.size;
        // Walks backwards so that removeAt does not shift the indices still to be visited.
        for (int i2 = i - 1; -1 < i2; i2--) {
            if (!collection.contains(collection2.content[i2])) {
                collection2.removeAt(i2);
            }
        }
        // True only when at least one element was removed.
        return i != collection2.size;
    }

    @Override
    public final Object set(int i, Object obj) {
        StreamUtils.checkIndex(i, this);
        Object[] objArr = this.storage.content;
        Object obj2 = objArr[i];
        // Writes straight into the backing array after the index check. The size is unchanged.
        objArr[i] = obj;
        return obj2;
    }

    @Override
    public final int size() {
        return this.storage.size;
    }

    @Override
    public final List subList(int i, int i2) {
        StreamUtils.checkRange(this, i, i2);
        // The range is checked first. The returned view is backed by this list.
        return new SubListView(this, i, i2);
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public final void add(int i, Object obj) {
        this.storage.add(i, obj);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new VectorListIterator(i, this);
    }

    @Override
    public final Object remove(int i) {
        StreamUtils.checkIndex(i, this);
        return this.storage.removeAt(i);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return CollectionToArray.toArray(this, objArr);
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        return this.storage.addAll(i, collection);
    }
}
