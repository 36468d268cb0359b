/*
 * Called with a cancellation cause, it drops its entry from the queue's requests whatever the
 * cause is.
 */
package unnamed

/**
 * Cancellation handler of a queued bringIntoView request (kind 14): takes it off the queue.
 */
class ScrollHandle(private val queue: RequestQueue, private val kind: Int, private val entry: RequestEntry) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        queue.requests.remove(entry)
    }
}
