/*
 * Each RunnableDispatcher takes a target, a kind number and a payload, and run() picks its action
 * by kind. Every test builds one and runs it at once on the calling thread. It then checks what
 * reached the target: a sparse array consumer, executor, holder, list, future, task, renderer,
 * log, toast, job service or typeface applier.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.graphics.Typeface
import android.os.HandlerThread
import android.os.Process
import android.os.StrictMode
import android.util.LongSparseArray
import androidx.test.core.app.ApplicationProvider
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSource
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RunnableDispatcherTest {
    private fun run(callback: Any?, kind: Int, payload: Any?) = RunnableDispatcher(callback, kind, payload).run()

    @Test
    fun sparseArrayEntriesReachTheTargetInKeyOrder() {
        val seen = mutableListOf<Pair<Long, Any?>>()
        val values = LongSparseArray<String>().apply { put(9L, "b"); put(2L, "a") }
        // The keys go in as 9 then 2 yet arrive as 2 then 9, because LongSparseArray keeps its
        // keys sorted.
        run(SparseArrayTarget { id, v -> seen += id to v }, 0, values)
        assertEquals(listOf(2L to "a", 9L to "b"), seen)
    }

    @Test
    fun audioEventsGoThroughTheActionQueue() {
        val queue = Executors.newSingleThreadExecutor()
        var seen: Pair<AudioEvent, Thread>? = null
        val event = AudioEvent()
        run(AudioEventHost(queue) { seen = it to Thread.currentThread() }, 1, event)
        // Shutting down and awaiting termination waits for the queued callback and makes its
        // writes visible here.
        queue.shutdown()
        assertTrue(queue.awaitTermination(5, TimeUnit.SECONDS))
        assertSame(event, seen!!.first)
        assertTrue(seen!!.second !== Thread.currentThread())
    }

    @Test
    fun aProviderIsTakenOnlyOnceAndTheFactoryHandedOut() {
        val holder = LazyHolder().apply { factory = LazyHolder.SMALL_POOL }
        run(holder, 2, ResultHolder { "v" })
        assertEquals("v", holder.get())
        // Taking the provider clears the factory, and a second provider is refused with
        // IllegalStateException.
        assertNull(holder.factory)
        assertThrows(IllegalStateException::class.java) { run(holder, 2, ResultHolder { "w" }) }
    }

    @Test
    fun providersWaitUntilTheListHasValues() {
        val list = PendingList()
        val first = ResultHolder { 1 }
        run(list, 3, first)
        // While values is still null, the provider is parked in pending.
        assertEquals(listOf(first), list.pending)
        list.values = mutableListOf()
        run(list, 3, ResultHolder { 2 })
        // Once values exists, the provider's result is added directly, and the parked one is not
        // replayed by this call.
        assertEquals(listOf<Any?>(2), list.values)
    }

    @Test
    fun priorityAndPolicyAreSetBeforeTheRunnable() {
        val policy = StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build()
        var seen = ""
        // A separate thread leaves the test thread's priority and policy unchanged, and join makes
        // seen visible afterwards.
        val thread = Thread {
            run(ThreadConfig(Process.THREAD_PRIORITY_BACKGROUND, policy), 4, Runnable {
                seen = "${Process.getThreadPriority(Process.myTid())} ${StrictMode.getThreadPolicy()}"
            })
        }
        thread.start()
        thread.join()
        // Inside the runnable, the priority and policy already match, so both were set before it
        // ran.
        assertEquals("${Process.THREAD_PRIORITY_BACKGROUND} $policy", seen)
    }

    @Test
    fun aCallableCompletesTheFutureOnce() {
        val done = FutureCompleter()
        run(Callable { 42 }, 5, done)
        done.setException(RuntimeException("late"))
        assertEquals(42, done.future.get())

        val empty = FutureCompleter()
        run(Callable { null }, 5, empty)
        // A null result still completes the future; if it did not, the timed get would throw.
        assertNull(empty.future.get(1, TimeUnit.SECONDS))

        val failed = FutureCompleter()
        run(Callable { throw IllegalStateException("boom") }, 5, failed)
        val e = assertThrows(ExecutionException::class.java) { failed.future.get() }
        // The thrown exception becomes the future's failure and is seen as the cause of
        // ExecutionException.
        assertEquals("boom", e.cause!!.message)
    }

    @Test
    fun rendererAndVideoWorkIsHandedOn() {
        var ran = false
        run(EglRenderer(), 6, Runnable { ran = true })
        val released = CountDownLatch(2)
        // Kind 7 and kind 19 each count this latch down once, taking it from 2 to 0.
        run(EglRenderer(), 7, released)
        run(VideoFileRenderer(), 19, released)
        val renderThread = HandlerThread("render").apply { start() }
        run(EglRenderer(), 8, renderThread.looper)
        // A HandlerThread ends only when its looper quits, so a dead thread shows that kind 8 quit
        // it.
        renderThread.join(5000)
        run(VideoFileRenderer(), 18, VideoFrame())
        // Kinds 18 and 20 hand a frame on, and here they only need to return without throwing.
        run(VideoSource(), 20, VideoFrame())
        assertTrue(ran)
        assertEquals(0L, released.count)
        assertFalse(renderThread.isAlive)
    }

    @Test
    fun anOpenedNotificationIntentIsLogged() {
        run(IntentHandler(), 9, Intent())
        // Only the intent that carries a message id is logged, and the log line names its extra
        // keys in brackets.
        run(IntentHandler(), 9, Intent().putExtra("google.message_id", "m1"))
        assertEquals(listOf("Notifikasi dibuka: [google.message_id]"), ShadowLog.getLogsForTag("IntentHandler").map { it.msg })
    }

    @Test
    fun tasksGetTheTokenOrTheCallersAnswerOrItsFailure() {
        val messaging = FirebaseMessaging()
        val token = ResultCompleter()
        run(messaging, 10, token)
        // Kind 10 completes the task with the token that blockingGetToken returns.
        assertEquals(messaging.blockingGetToken(), token.task.result())

        val answer = ResultCompleter()
        run(Callable { "id-1" }, 14, answer)
        assertEquals("id-1", answer.task.result())

        val failed = ResultCompleter()
        run(Callable { throw IllegalArgumentException("no id") }, 14, failed)
        // A failed Callable surfaces as IllegalStateException from result(), with the original
        // exception as its cause.
        val e = assertThrows(IllegalStateException::class.java) { failed.task.result() }
        assertEquals("no id", e.cause!!.message)
    }

    @Test
    fun anErrorIsToasted() {
        run(ApplicationProvider.getApplicationContext<Application>(), 13, ErrorInfo("Gagal memuat"))
        assertEquals("\u274c Gagal memuat", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theJobIsFinishedWithoutReschedule() {
        val service = JobInfoSchedulerService()
        run(service, 15, android.app.job.JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null))
        assertTrue(shadowOf(service).isJobFinished)
        // The job is reported finished, with no reschedule asked.
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    @Test
    fun theTypefaceIsHandedToTheApplier() {
        var applied: Typeface? = null
        run(TypefaceApplier { applied = it }, 16, Typeface.DEFAULT_BOLD)
        assertSame(Typeface.DEFAULT_BOLD, applied)
    }
}
