/*
 * Subclasses implement collectTo, which fills the given producer scope. The context, capacity and
 * overflow behaviour go straight to kotlinx's ChannelFlow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * A kotlinx channel flow whose collectTo (protected in kotlinx) is open to ChannelStateObserver,
 * which sends the flow's values into a producer scope that it is given.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class ScopedChannelFlow(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<Any?>(context, capacity, onBufferOverflow) {
    /**
     * Redeclared as public and abstract, so every subclass must supply it and outside callers can
     * reach it.
     */
    public abstract override suspend fun collectTo(scope: ProducerScope<Any?>)
}
