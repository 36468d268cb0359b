package unnamed;

/**
 * The weak part of the memory cache, which the strong part shares. The kind is that of the
 * compiled class's merged kinds; 3 is the weak cache.
 */
public final class ReferenceCache {
    public final int kind;

    public ReferenceCache(int kind) {
        this.kind = kind;
    }
}
