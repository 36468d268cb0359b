/*
 * play only records the range: each call overwrites the previous start and end, and both begin at
 * zero.
 */
package unnamed

/**
 * What a timed transition runs on: its timeline, played from one time to another.
 */
class TimelineOwner {
    @JvmField
    val timeline = Timeline()

    /** The play range the timeline was last asked to run. */
    class Timeline {
        var start = 0L
        var end = 0L

        fun play(start: Long, end: Long) {
            this.start = start
            this.end = end
        }
    }
}
