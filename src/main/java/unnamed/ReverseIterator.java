/*
 * Turns a ListIterator into a plain Iterator that runs toward the start. Begin with the cursor at
 * the end, as with list.listIterator(list.size()), to visit every element.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Walks a list iterator backwards: each step is the element before the cursor.
 */
public final class ReverseIterator implements Iterator {
    private final ListIterator iterator;

    public ReverseIterator(ListIterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final Object next() {
        return this.iterator.previous();
    }
}
