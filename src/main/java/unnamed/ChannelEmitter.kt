/*
 * Holds only its constructor values: each emit runs transform with downstream as receiver and
 * suspends until it returns; kind is kept but never read here.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that a transforming flow hands to its upstream: each value goes through the
 * transform, with the downstream collector as its receiver. Kind 7, the transform, is the only
 * kind that the project creates.
 */
class ChannelEmitter(
    private val downstream: FlowCollector<Any?>,
    val kind: Int,
    private val transform: suspend FlowCollector<Any?>.(Any?) -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.transform(value)
}
