package unnamed;

/**
 * The strong part of the memory cache: LruStrongCache when it has room, FallbackCache when not.
 */
public interface StrongCache {
}
