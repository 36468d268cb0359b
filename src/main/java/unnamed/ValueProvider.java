/*
 * Unlike ValueFactory, get means nothing about first use and may be called again.
 */
package unnamed;

/**
 * Gives a value when asked.
 */
public interface ValueProvider {
    Object get();
}
