package unnamed;

/**
 * The strong cache for a memory cache without room: it holds nothing, so images live only in the
 * weak cache. The kind is that of the compiled class's merged kinds; 11 is this one.
 */
public final class FallbackCache implements StrongCache {
    public final int kind;
    public final ReferenceCache weakCache;

    public FallbackCache(int kind, ReferenceCache weakCache) {
        this.kind = kind;
        this.weakCache = weakCache;
    }
}
