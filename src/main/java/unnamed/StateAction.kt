/*
 * Each emitted value overwrites state.value, so readers always see the newest value and values in
 * between are not kept.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that keeps the latest value of a flow in a Compose state, so that what reads the
 * state is recomposed. Kind 3 is the only kind that the project creates.
 */
class StateAction(val kind: Int, private val state: MutableState<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.value = value
    }
}
