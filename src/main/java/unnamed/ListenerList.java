/*
 * A holder of listeners in a copy-on-write list.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners kept in a copy-on-write list, so that SnapshotIterable can walk them while others are
 * added or removed.
 */
public final class ListenerList {
    /**
     * Each iterator walks a snapshot, and every add or remove copies the array, so writes cost
     * more than reads.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
