package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/* Sends every value of the source into the producer; an empty context collects in place, any other context is switched to first */
fun collectSource(source: Flow<Any?>, context: CoroutineContext): suspend ProducerScope<Any?>.() -> Unit = {
    if (context == EmptyCoroutineContext) {
        // Collects directly in the producer's coroutine without switching context.
        source.collect { send(it) }
    } else {
        // The source is collected in the given context, while send still goes to the producer's
        // channel.
        withContext(context) {
            source.collect { send(it) }
        }
    }
}
