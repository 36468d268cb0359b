/*
 * Collects flags.source.interactions into a SuspendLoopState given three counters, presses, hovers
 * and focuses, which are created fresh on each call.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ChannelLoader(
    private val flags: InteractionFlags
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val presses = Ref.IntRef()
        val hovers = Ref.IntRef()
        val focuses = Ref.IntRef()
        flags.source.interactions.collect(SuspendLoopState(presses, hovers, focuses, flags, 2))
    }
}
