package unnamed

/** An error to show: RunnableDispatcher kind 13 toasts its message. */
class ErrorInfo(val message: String?)
