/*
 * The group and slot calls that composed code makes, plus reads of composition locals.
 */
package unnamed;

/**
 * The composer that composed factories run in, handed in by the composition.
 */
public interface Composer {
    void startGroup(int key);

    /** The value kept in the next slot, or SlotMarker.EMPTY when it holds none yet. */
    Object nextSlot();

    /**
     * Writes the slot that nextSlot just read, as ClickSemanticsLambda does when it makes a new
     * source.
     */
    void updateSlot(Object value);

    void endGroup(boolean changed);

    /** The value that the nearest provider gives the composition local. */
    Object consume(ProvidableLocal local);
}
