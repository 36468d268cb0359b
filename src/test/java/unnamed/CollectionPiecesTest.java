/*
 * Exercises small collection helpers: a sublist view that checks its bounds, iteration over a
 * frozen copy of a listener list, a holder that forwards get, and a thread factory. Each test sets
 * up the helper directly and asserts what it exposes.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import org.junit.Test;

public class CollectionPiecesTest {
    @Test
    public void subListChecksIndexesAgainstTheView() {
        // ArraysKt.asList wraps the int array as a Kotlin AbstractList, the type SubList is built
        // on.
        AbstractList list = (AbstractList) ArraysKt.asList(new int[] {1, 2, 3, 4});
        SubList view = new SubList(list, 1, 3);
        assertEquals(Arrays.asList(2, 3), view);
        // Index 2 lies past the two-element view [2, 3], even though it is inside the backing
        // list.
        assertThrows(IndexOutOfBoundsException.class, () -> view.get(2));
        // An end index of 5 exceeds the backing size of 4, so construction itself fails.
        assertThrows(IndexOutOfBoundsException.class, () -> new SubList(list, 2, 5));
    }

    @Test
    public void snapshotIterableWalksBackwardsOverASnapshot() {
        ListenerList owner = new ListenerList();
        owner.listeners.addAll(Arrays.asList("a", "b", "c"));
        List<Object> seen = new ArrayList<>();
        // Clearing the live list on the first pass changes nothing. The walk runs over a copy
        // taken at the start, last element first.
        for (Object listener : new SnapshotIterable(owner)) {
            seen.add(listener);
            owner.listeners.clear();
        }
        assertEquals(Arrays.asList("c", "b", "a"), seen);
    }

    @Test
    public void lazyHolderHandsGetToItsDelegate() {
        LazyHolder holder = new LazyHolder();
        // With no delegate set, get throws NullPointerException.
        assertThrows(NullPointerException.class, holder::get);
        holder.delegate = () -> "value";
        assertEquals("value", holder.get());
    }

    @Test
    public void threadFactoryNamesAndMarksItsThreads() {
        // The name is used as given with no counter added, and true makes the threads daemons.
        Thread thread = new NamedThreadFactory("pool", true).newThread(() -> { });
        assertEquals("pool", thread.getName());
        assertTrue(thread.isDaemon());
    }
}
