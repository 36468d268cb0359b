package unnamed

/**
 * Rethrows the failure that a suspending lambda was resumed with.
 */
object ResultUnwrapper {
    fun throwOnFailure(result: Any?) {
        // Values that are not a Result pass silently, and so does a successful Result.
        if (result is Result<*>) result.getOrThrow()
    }
}
