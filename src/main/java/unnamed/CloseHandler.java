/*
 * Has a single method, so a lambda can implement it.
 */
package unnamed;

/**
 * Closes what a session left open; its owner hands it in.
 */
public interface CloseHandler {
    void close();
}
