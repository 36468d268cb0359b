/*
 * As a fun interface, it can be implemented by a Kotlin lambda.
 */
package unnamed

/**
 * Remembers which snapshot of a derived state a scope last read.
 */
fun interface StateReader {
    fun versionOf(value: DerivedState<*>): Int
}
