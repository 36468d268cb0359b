/*
 * Mutable state for gathering provided values.
 */
package unnamed

/**
 * A list of provided values. Until values is set, RunnableDispatcher kind 3 keeps each provider in
 * pending; once it is set, a provider's value is read and added at once.
 */
class PendingList {
    /**
     * Null means values are not ready yet.
     */
    var values: MutableList<Any?>? = null
    val pending = mutableListOf<ResultHolder>()
}
