package unnamed

class ChannelCollector(
    private val scope: es,
    private val source: Fd
) {
    /**
     * The flow is built per call from the given value and is never cached.
     */
    suspend operator fun invoke(value: vj) {
        val flow = source.g(value)
        nk.D(scope, flow, true)
    }
}
