package unnamed

/**
 * A waiting bringIntoView request: its bounds and the continuation that resumes it.
 */
class RequestEntry(val rectProvider: BringIntoViewParent, val continuation: CancellableContinuation)
