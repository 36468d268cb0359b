package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.FlowCollector

class SuspendingCollector(
    private val session: DisposableHandle,
    private val config: () -> Any?,
    private val repository: Any?,
    private val streamSource: Any?,
    private val listener: FlowCollector<Any?>
) {
    suspend fun collect() {
        try {
            val source = snapshotFlow {
                config()
            }
            source.collect(SuspendLoopState(session, repository, streamSource, listener, 1))
        } finally {
            session.dispose()
        }
    }
}
