package unnamed

/**
 * A float shared by a fling and its frame callback.
 */
class AnimationState {
    var value = 0f
}
