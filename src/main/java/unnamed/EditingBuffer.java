/*
 * Holds the composing range as two public ints that commands change directly.
 */
package unnamed;

/**
 * A text field's editing buffer: compositionStart and compositionEnd bound the composing
 * range, -1 when there is none.
 */
public final class EditingBuffer {
    public int compositionStart = -1;
    public int compositionEnd = -1;
}
