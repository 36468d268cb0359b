/*
 * Iterable over a listener list. iterator() places a list iterator at the current end of the
 * owner's copy-on-write list and wraps it in a ReverseIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SnapshotIterable implements Iterable {

    public final ListenerList owner;

    public SnapshotIterable(ListenerList owner) {
        this.owner = owner;
    }

    @Override
    public final Iterator iterator() {
        // The list may shrink between size() and listIterator(); retry until a consistent snapshot is taken.
        while (true) {
            ListIterator iterator;
            try {
                CopyOnWriteArrayList listeners = owner.listeners;
                // A CopyOnWriteArrayList iterator works on a snapshot, so later additions and
                // removals do not affect this iteration.
                iterator = listeners.listIterator(listeners.size());
            } catch (IndexOutOfBoundsException e) {
                continue;
            }
            return new ReverseIterator(iterator);
        }
    }
}
