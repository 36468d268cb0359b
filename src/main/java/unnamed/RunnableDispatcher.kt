/*
 * Packs many unrelated small tasks into one Runnable: run() switches on the discriminator, casts
 * callback and payload to the types that branch expects, and does one action with them. Branches 0
 * to 19 are explicit, and every other value, negative ones included, falls to the video-source
 * branch. Passing objects of the wrong type for a branch fails with ClassCastException when run()
 * executes, not when the Runnable is built. Nothing is shared between branches; each works only on
 * its own two objects.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Looper
import android.os.StrictMode
import android.util.LongSparseArray
import android.widget.Toast

import com.calbevia.ngebrik.ui.HomeActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import org.json.JSONArray
import org.webrtc.AudioTrack
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSource

/**
 * Runnable yang menjalankan salah satu dari beberapa aksi.
 * Discriminator memilih aksi, callback dan payload adalah objek yang dipakai aksi tersebut.
 */

class RunnableDispatcher(
    val callback: Any?,
    val discriminator: Int,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (discriminator) {
            // Nothing is handled here; the long-keyed array and its target go straight to
            // SparseArrayHandler.handle.
            0 -> {
                val session = callback as SparseArrayTarget
                val events = payload as LongSparseArray<*>
                SparseArrayHandler.handle(session, events)
            }
            1 -> {
                val host = callback as AudioEventHost
                val event = payload as AudioEvent
                // The event is not processed now: it is wrapped with its host in an
                // AudioEventAction and submitted to the host's action queue, which decides when it
                // runs.
                host.actionQueue.submit(AudioEventAction(event, host))
            }
            2 -> {
                val holder = callback as LazyHolder
                val provider = payload as ResultHolder
                // A delegate other than ResultHolder.EMPTY means a provider was already stored, so
                // a second call fails with IllegalStateException.
                if (holder.delegate !== ResultHolder.EMPTY) throw IllegalStateException("provide() can be called only once.")
                var factory: DeferredCallback? = null
                // Taking the factory, clearing it and storing the provider happen together under
                // the holder's lock, so another thread locking the holder sees either the old pair
                // or the new one, never a mix.
                synchronized(holder) {
                    factory = holder.factory
                    holder.factory = null
                    holder.delegate = provider
                }
                // The factory is handed the provider outside the lock. This throws
                // NullPointerException when the holder had no factory, after the delegate has
                // already been stored.
                factory!!.handle(provider)
            }
            3 -> {
                val holder = callback as PendingList
                val provider = payload as ResultHolder
                synchronized(holder) {
                    val values = holder.values
                    // While values is null the provider is queued in pending; once values exists,
                    // the provider's result is read right away with get() and appended, all under
                    // the holder's lock.
                    if (values == null) {
                        holder.pending.add(provider)
                    } else {
                        values.add(provider.get())
                    }
                }
            }
            4 -> {
                val config = callback as ThreadConfig
                val runnable = payload as Runnable

                // The priority and the optional StrictMode thread policy are applied to the
                // current thread before the wrapped runnable runs, and nothing here resets them
                // afterwards.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            5 -> {
                val callable = callback as Callable<*>
                val completer = payload as FutureCompleter
                try {
                    val result = callable.call()
                    val future = completer.future as PendingFuture
                    // A null result is stored as FutureBase.NULL_VALUE because the compare-and-set
                    // below treats null as the unset state; it succeeds only if nothing completed
                    // the future first, and only then are its waiters completed.
                    val value = result ?: FutureBase.NULL_VALUE
                    if (FutureBase.ATOMICS.compareAndSetValue(future, null, value)) {
                        FutureBase.complete(future)
                    }
                } catch (e: Exception) {
                    // Any Exception from call() or the completion step goes to the completer
                    // instead; Errors are not caught.
                    completer.setException(e)
                }
            }
            // Branches 6 to 8 hand the renderer and its argument to static EglRenderer helpers
            // without doing any work here.
            6 -> {
                val renderer = callback as EglRenderer
                val action = payload as Runnable
                EglRenderer.runOnRenderThread(renderer, action)
            }
            7 -> {
                val renderer = callback as EglRenderer
                val latch = payload as CountDownLatch
                EglRenderer.release(renderer, latch)
            }
            8 -> {
                val renderer = callback as EglRenderer
                val renderLooper = payload as Looper
                EglRenderer.quitRenderThread(renderer, renderLooper)
            }
            9 -> {
                val intent = payload as Intent
                callback as IntentHandler
                IntentHandler.handleIntent(intent)
            }
            10 -> {
                val completer = payload as ResultCompleter
                val messaging = callback as FirebaseMessaging
                try {
                    // Whatever blockingGetToken() returns becomes the result; any Exception it
                    // throws is set on the completer's task instead, so waiters see a failure.
                    completer.setResult(messaging.blockingGetToken())
                } catch (e: Exception) {
                    completer.task.setException(e)
                }
            }
            11 -> {
                val activity = callback as HomeActivity
                val track = payload as AudioTrack

                try {
                    // Audio is switched on only when PTT is allowed and a peer connection manager
                    // exists; otherwise the track is left as it was.
                    if (activity.isPttAllowed() && activity.peerConnectionManager != null) {
                        track.setEnabled(true)
                        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                        // Speakerphone follows activity.isEnabled() on both the system
                        // AudioManager and the peer connection manager, so the two agree.
                        audioManager.isSpeakerphoneOn = activity.isEnabled()
                        activity.peerConnectionManager?.setSpeakerphoneOn(activity.isEnabled())

                        // Voice call volume is set to 80 percent of its maximum, truncated: a
                        // maximum of 7 gives (7 * 0.8).toInt() = 5; flags 0 means no volume UI is
                        // shown.
                        audioManager.setStreamVolume(
                            AudioManager.STREAM_VOICE_CALL,
                            (audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) * 0.8).toInt(),
                            0
                        )
                    }
                } catch (e: Exception) {
                    // Any Exception is logged, not rethrown, so steps completed before the failure
                    // stay applied.
                    AppLog.logError("\u26a0\ufe0f Gagal aktivasi hardware audio: ", e.message, "NGEBRIK_DEBUG")
                }
            }
            12 -> {
                val activity = callback as HomeActivity
                @Suppress("UNCHECKED_CAST")
                val userIds = payload as List<String>
                // The whole list held in remoteUserIds is replaced; the unchecked cast does not
                // check element types.
                activity.remoteUserIds.value = userIds
            }
            13 -> {
                val context = callback as Context
                val info = payload as ErrorInfo
                // The message gets a cross-mark prefix and shows as a long toast, which needs a
                // thread with a Looper, such as the main thread.
                Toast.makeText(context, "\u274c ${info.message}", Toast.LENGTH_LONG).show()
            }
            14 -> {
                val completer = payload as ResultCompleter
                val callable = callback as Callable<*>
                try {
                    // Same pattern as branch 10 with any Callable: its return value, possibly
                    // null, becomes the result, and an Exception fails the task.
                    completer.setResult(callable.call())
                } catch (e: Exception) {
                    completer.task.setException(e)
                }
            }
            15 -> {
                val service = callback as JobInfoSchedulerService
                val jobParams = payload as JobParameters
                // false tells JobScheduler the job needs no reschedule.
                service.jobFinished(jobParams, false)
            }
            16 -> {
                val applier = callback as TypefaceApplier
                val newTypeface = payload as Typeface
                applier.applyTypeface(newTypeface)
            }
            17 -> {
                val client = callback as RadioClient
                // The listener is read first; when none is set the payload is never cast, so a
                // wrong payload type only fails when a listener exists.
                val listener = client.onChannelsListUpdate
                if (listener != null) {
                    val data = payload as JSONArray
                    listener.invoke(data)
                }
            }
            // Branches 18 and 19 pass the frame or the release latch to static VideoFileRenderer
            // helpers.
            18 -> {
                val renderer = callback as VideoFileRenderer
                val videoFrame = payload as VideoFrame
                VideoFileRenderer.renderFrame(renderer, videoFrame)
            }
            19 -> {
                val renderer = callback as VideoFileRenderer
                val completion = payload as CountDownLatch
                VideoFileRenderer.release(renderer, completion)
            }
            else -> {
                // Every discriminator above 19 or below 0 ends here.
                val source = callback as VideoSource
                val frame = payload as VideoFrame
                VideoSource.onFrameCaptured(source, frame)
            }
        }
    }
}
