/*
 * A single-method interface, so callers can pass a lambda for the invalid check.
 */
package unnamed

/**
 * Tells whether the place a scope was composed into is still valid.
 */
fun interface InvalidationSource {
    fun isInvalid(): Boolean
}
