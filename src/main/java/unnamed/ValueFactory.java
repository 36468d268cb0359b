/*
 * Only creates the value; keeping it is left to the caller.
 */
package unnamed;

/**
 * Makes a value when it is first needed.
 */
public interface ValueFactory {
    Object create();
}
