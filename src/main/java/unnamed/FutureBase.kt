/*
 * Implements a single-shot future. A completer sets value by compare-and-set from null, then calls
 * complete to open the latch that get() waits on. The value must be stored before complete is
 * called, because get reads it only once the latch is open. Cancellation is never supported.
 */
package unnamed

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

/**
 * A future that is completed once: its value moves from null by compare-and-set, and complete()
 * then wakes the callers waiting in get(). A null result is stored as NULL_VALUE and a failure as
 * a Failure, so that null always means "not completed yet".
 */
abstract class FutureBase : Future<Any?> {
    internal val value = AtomicReference<Any?>()
    private val done = CountDownLatch(1)

    /**
     * Reports done once the latch reaches zero, that is after complete, whether or not a value was
     * stored.
     */
    override fun isDone() = done.count == 0L
    override fun isCancelled() = false
    override fun cancel(mayInterruptIfRunning: Boolean) = false

    override fun get(): Any? {
        done.await()
        return result()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        // A timed wait that ends before completion throws TimeoutException; an already completed
        // future returns at once.
        if (!done.await(timeout, unit)) throw TimeoutException()
        return result()
    }

    /**
     * Reads the value once after the latch opens. Any object other than the two markers is
     * returned unchanged.
     */
    private fun result(): Any? = when (val stored = value.get()) {
        NULL_VALUE -> null
        is Failure -> throw ExecutionException(stored.cause)
        else -> stored
    }

    /** The stored value of a future that failed. */
    class Failure(val cause: Throwable)

    /** Sets a future's value only when it still holds the expected one. */
    class Atomics {
        /**
         * Compares by reference, so expect must be the very object held, such as null for a
         * pending future.
         */
        fun compareAndSetValue(future: FutureBase, expect: Any?, update: Any?) =
            future.value.compareAndSet(expect, update)
    }

    companion object {
        @JvmField val NULL_VALUE = Any()
        @JvmField val ATOMICS = Atomics()

        @JvmStatic
        fun complete(future: FutureBase) = future.done.countDown()
    }
}

/** The future that a FutureCompleter hands out. */
class PendingFuture : FutureBase()
