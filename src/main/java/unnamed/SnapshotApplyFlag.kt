/*
 * One AtomicBoolean shared by the whole process, so writers on any thread see the same flag and
 * can change it atomically.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether apply notifications for the global snapshot have been asked for. ChannelConsumer clears
 * it before each round of notifications, so that the next global write asks again.
 */
object SnapshotApplyFlag {
    @JvmField
    val sent = AtomicBoolean(false)
}
