package unnamed

class ChannelStateObserver(
    private val repository: Fd
) {
    /**
     * Each value is passed straight to the repository, with no filtering.
     */
    suspend operator fun invoke(value: yQ) {
        repository.d(value)
    }
}
