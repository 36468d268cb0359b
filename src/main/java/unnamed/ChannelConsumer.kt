/*
 * Drains the channel; each received element clears SnapshotApplyFlag.sent and triggers Compose
 * snapshot apply notifications, and the channel is cancelled on any exit.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

class ChannelConsumer(
    private val channel: ReceiveChannel<Any?>
) {
    suspend operator fun invoke() {
        var cause: CancellationException? = null
        try {
            for (element in channel) {
                SnapshotApplyFlag.sent.set(false)
                Snapshot.sendApplyNotifications()
            }
        } catch (e: Throwable) {
            cause = e as? CancellationException
            // A failure that is not a cancellation is wrapped, with the original kept as cause,
            // before the channel is cancelled and the failure rethrown.
            if (cause == null) cause = CancellationException("Channel was consumed, consumer had failed").run {
                initCause(e)
                this
            }
            channel.cancel(cause)
            throw e
        } finally {
            // Null only after normal completion.
            if (cause == null) {
                channel.cancel(null)
            }
        }
    }
}
