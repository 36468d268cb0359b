package unnamed

/**
 * An int progression as a compiled loop builds it; last is the last value it reaches.
 */
class IndexProgression(first: Int, last: Int, step: Int) {
    val last: Int = IntProgression.fromClosedRange(first, last, step).last
}
