/*
 * Collects a snapshotFlow of readState(), which emits whenever the state it reads changes, into a
 * SuspendLoopState built from the other fields. The handle is disposed in finally, so it is
 * released on normal completion, failure or cancellation.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.FlowCollector

class SuspendingCollector(
    private val handle: DisposableHandle,
    private val readState: () -> Any?,
    private val repository: Any?,
    private val streamSource: Any?,
    private val listener: FlowCollector<Any?>
) {
    suspend fun collect() {
        try {
            val source = snapshotFlow {
                readState()
            }
            source.collect(SuspendLoopState(handle, repository, streamSource, listener, 1))
        } finally {
            handle.dispose()
        }
    }
}
