/*
 * Static bounds checks that throw before a list view touches an index or a range.
 */
package unnamed;

import java.util.List;

/**
 * Index checks of list views.
 */
public final class ListIndexChecks {
    public static void checkIndex(int index, List list) {
        int size = list.size();
        // Valid indices are 0 to size minus 1; with 3 elements, index 3 throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size + " elements.");
        }
    }

    public static void checkRange(List list, int fromIndex, int toIndex) {
        // Order is checked first, so a reversed range gives IllegalArgumentException even when
        // both ends are in bounds.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex (" + fromIndex + ") is more than toIndex (" + toIndex + ")");
        }
        // toIndex is exclusive and may equal the size; with 3 elements, 0..3 and the empty 3..3
        // both pass.
        if (fromIndex < 0 || toIndex > list.size()) {
            throw new IndexOutOfBoundsException(fromIndex + ".." + toIndex + " is outside 0.." + list.size());
        }
    }
}
