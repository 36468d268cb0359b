package unnamed

import java.util.concurrent.CancellationException

class ChannelConsumer(
    private val channel: gc
) {
    suspend operator fun invoke() {
        var cause: CancellationException? = null
        try {
            for (element in channel) {
                Fu.b.set(false)
                val changed = synchronized(g00.b) {
                    g00.i.get().h?.h() == true
                }
                if (changed) {
                    g00.a()
                }
            }
        } catch (e: Throwable) {
            // Any other failure is wrapped so the channel is closed with a CancellationException
            // that keeps the original cause.
            cause = e as? CancellationException
            if (cause == null) cause = CancellationException("Channel was consumed, consumer had failed").run {
                initCause(e)
                this
            }
            channel.a(cause)
            throw e
        } finally {
            // Normal completion also closes the channel, with a null cause.
            if (cause == null) {
                channel.a(null)
            }
        }
    }
}
