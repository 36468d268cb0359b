/*
 * A single-constant enum gives a marker that no stored value, null included, can equal.
 */
package unnamed;

/**
 * What Composer.nextSlot gives for a slot that holds no value yet.
 */
public enum SlotMarker {
    EMPTY
}
