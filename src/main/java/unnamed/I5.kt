package unnamed

/**
 * What a timed transition runs on: its timeline, played from one time to another.
 */
class I5 {
    @JvmField
    val d = Timeline()

    /** The play range the timeline was last asked to run. */
    class Timeline {
        var start = 0L
        var end = 0L

        fun a(start: Long, end: Long) {
            this.start = start
            this.end = end
        }
    }
}
