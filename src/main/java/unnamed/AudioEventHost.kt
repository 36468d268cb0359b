/*
 * Neither class keeps state beyond its constructor values; the listener runs on whichever thread
 * of actionQueue takes the action, in the order that queue runs its tasks.
 */
package unnamed

import java.util.concurrent.ExecutorService

/**
 * A library piece that takes audio events one at a time: RunnableDispatcher kind 1 submits each
 * event to actionQueue, and the queued AudioEventAction hands it to the listener on that queue.
 */
class AudioEventHost(val actionQueue: ExecutorService, val listener: (AudioEvent) -> Unit)

/** Hands one queued event to its host's listener. */
class AudioEventAction(private val event: AudioEvent, private val host: AudioEventHost) : Runnable {
    override fun run() {
        host.listener(event)
    }
}
