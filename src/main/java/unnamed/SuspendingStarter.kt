package unnamed

class SuspendingStarter(
    private val session: x10,
    private val state: XH
) {
    /**
     * The return type is Nothing, so session.c must suspend forever or throw.
     */
    suspend operator fun invoke(): Nothing {
        session.c(StateAction(3, state))
    }
}
