/*
 * Runs suspend lambdas and scroll helpers under runBlocking. It covers a timed transition's
 * timeline direction, a decay fling against a bounded scroll, and a queue of bring-into-view
 * requests that a newer request can cancel.
 */
package unnamed

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Sandboxed: outside it, kotlinx.coroutines' android.os.Build probe breaks later Robolectric tests.
@RunWith(RobolectricTestRunner::class)
class SuspendLambdasTest {
    @Test
    fun timedTransition() = runBlocking {
        val owner = TimelineOwner()
        val ranges = listOf(false, true).map { TimedTransition(it, owner, 300L)(); owner.timeline.start to owner.timeline.end }
        assertEquals(listOf(0L to 300L, 300L to 0L), ranges)
    }

    @Test
    fun flingLeavesRemainingVelocity() {
        val clock = object : MonotonicFrameClock {
            var now = 0L
            // Each frame comes 16 ms after the last, so the fling's clock advances only as frames
            // are asked for.
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R) = onFrame(now + 16_000_000L).also { now += 16_000_000L }
        }
        var scrolled = 0f
        val scope = object : ScrollScope {
            // At most 50 pixels are consumed in total, and later calls return 0.
            override fun scrollBy(pixels: Float) = pixels.coerceAtMost(50f - scrolled).also { scrolled += it }
        }
        val fling = OverscrollSpec(exponentialDecay())
        // runBlocking's context carries the clock that the fling's frames read through
        // withFrameNanos. A velocity of 0.8 comes back whole, with nothing scrolled.
        val small = runBlocking(clock) { with(fling) { scope.performFling(0.8f) } }
        assertEquals(listOf(0.8f, 0f), listOf(small, scrolled))
        val left = runBlocking(clock) { with(fling) { scope.performFling(2000f) } }
        assertEquals(50f, scrolled, 0f)
        // Once the 50-pixel bound stops the scroll, part of the velocity is left unspent.
        assertTrue("$left", left > 1000f && left < 2000f)
    }

    @Test
    fun bringIntoViewQueue() = runBlocking {
        val scroller = object : ContentScroller(Size(100f, 100f)) {
            // With animation reduced to setting the flag, queued requests stay queued.
            override fun startAnimation() { isAnimating = true }
        }
        val requester = BringIntoViewRequester(scroller)
        // An undispatched launch runs each request up to its first suspension before returning.
        fun ask(bounds: Rect) = launch(start = CoroutineStart.UNDISPATCHED) {
            requester.bringIntoView(BringIntoViewRequest(null), ParentCoordinates(bounds))
        }
        val queue = scroller.requestQueue.requests
        fun queued() = (0 until queue.size).map { (queue.content[it] as RequestEntry).rectProvider.provide() }
        // This rect already fits the 100 by 100 viewport, so the call completes without waiting.
        assertTrue(ask(Rect(0f, 0f, 10f, 10f)).isCompleted)
        val outer = Rect(0f, 50f, 100f, 200f)
        val inner = Rect(0f, 150f, 50f, 180f)
        val older = listOf(ask(inner), ask(outer))
        // outer contains inner and is queued ahead of it, though it was asked later.
        assertEquals(listOf(outer, inner), queued())
        // The newer call holds inner but only part of outer: both older calls are cancelled.
        val newer = Rect(0f, 100f, 100f, 300f)
        ask(newer)
        yield()
        assertTrue(older.all { it.isCancelled })
        assertEquals(listOf(newer), queued())
        // The newer request stays pending, and cancelling it lets runBlocking return.
        coroutineContext.cancelChildren()
    }
}
