/*
 * Plays owner's timeline from 0 to duration, or from duration back to 0 when reverse is set.
 */
package unnamed

class TimedTransition(
    private val reverse: Boolean,
    private val owner: TimelineOwner,
    private val duration: Long
) {
    suspend operator fun invoke() {
        val timeline = owner.timeline
        val (start, end) = if (!reverse) 0L to duration else duration to 0L
        timeline.play(start, end)
    }
}
