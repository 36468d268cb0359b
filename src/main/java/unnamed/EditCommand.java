/*
 * Each command changes the buffer in place and returns nothing.
 */
package unnamed;

/**
 * One edit that a text input applies to its editing buffer.
 */
public interface EditCommand {
    void applyTo(EditingBuffer buffer);
}
