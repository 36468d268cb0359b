/*
 * Runs ChannelSuspendWorker inside a real pointerInput block on a 100 dp box, then swipes across
 * it. The swipe must turn the shared angle state toward the touch and report exactly one step
 * through the callback.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ChannelSuspendWorkerTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun dragTurnsTheDialToTheTouchAndReportsTheStep() {
        val angle = mutableFloatStateOf(0f)
        val reported = mutableListOf<Int>()
        rule.setContent {
            Box(Modifier.size(100.dp).testTag("dial").pointerInput(Unit) {
                // The worker suspends in this pointer scope and handles the gesture events. It
                // writes the angle state and passes each reported step to the lambda, which adds
                // it to the list.
                ChannelSuspendWorker(10, angle, { reported += it }, mutableFloatStateOf(0f), mutableIntStateOf(5)).run(this)
            })
        }
        // The swipe runs from the box centre to the middle of its right edge.
        rule.onNodeWithTag("dial").performTouchInput { swipe(center, centerRight) }
        // The swipe should leave the angle at 90, within one unit, and report the single step 8.
        assertEquals(90f, angle.floatValue, 1f)
        assertEquals(listOf(8), reported)
    }
}
