/*
 * Holds a pending future and fails it at most once: only the call whose compare-and-set from null
 * wins opens the latch, and later calls change nothing.
 */
package unnamed

/**
 * Completes one future: RunnableDispatcher kind 5 stores what a callable returned, and
 * setException stores its failure. Only the first completion counts.
 */
class FutureCompleter {
    val future: FutureBase = PendingFuture()

    fun setException(e: Throwable) {
        if (FutureBase.ATOMICS.compareAndSetValue(future, null, FutureBase.Failure(e))) {
            FutureBase.complete(future)
        }
    }
}
