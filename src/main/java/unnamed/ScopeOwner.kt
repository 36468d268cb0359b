/*
 * Implementations keep a mutable released flag and return an Int status from invalidateScope.
 */
package unnamed

/**
 * The composition owning observed scopes; it invalidates them and is released by them.
 */
interface ScopeOwner {
    var released: Boolean

    /** How the invalidation went; 0 leaves the scope to count it as ignored. */
    fun invalidateScope(scope: ObservedScope, source: Any?): Int
}
