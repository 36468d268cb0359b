package unnamed

class TimedTransition(
    private val reverse: Boolean,
    private val owner: I5,
    private val duration: Long
) {
    suspend operator fun invoke() {
        val timeline = owner.d
        // When reverse is set the bounds are swapped, so a duration of 300 runs from 300 down to
        // 0.
        val (start, end) = if (!reverse) 0L to duration else duration to 0L
        timeline.a(start, end)
    }
}
