package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D

/**
 * Compose's animation state of a float, under the name the fling code uses for it.
 */
typealias Animatable = AnimationState<Float, AnimationVector1D>
