/*
 * One listener frame at fraction 0.5 is checked against a real MapViewport. Start and end toggle
 * its animating flag, and the update sets zoom and centre halfway between the two ends.
 */
package unnamed

import android.animation.ValueAnimator
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapZoomAnimatorListenerTest {
    @Test
    fun framesInterpolateZoomAndAWrappedClippedCentre() {
        val map = MapViewport(ApplicationProvider.getApplicationContext())
        val listener = MapZoomAnimatorListener(MapAnimationController(map), 10.0, 14.0,
            GeoCoordinate(80.0, 190.0), GeoCoordinate(89.0, 200.0), null)
        val animator = ValueAnimator.ofFloat(0f, 1f).apply { setCurrentFraction(0.5f) }
        listener.onAnimationStart(animator)
        assertTrue(map.animating.get())
        listener.onAnimationUpdate(animator)
        assertEquals(12.0, map.zoom, 1e-9)
        // The midpoint longitude 195 lies past 180 and wraps to -165. Latitude 89 is clipped to
        // 85.05112877980658 before it is averaged with 80.
        assertEquals(-165.0, map.expectedCenter.longitude, 1e-9)
        assertEquals((80 + 85.05112877980658) / 2, map.expectedCenter.latitude, 1e-9)
        listener.onAnimationEnd(animator)
        assertFalse(map.animating.get())
    }
}
