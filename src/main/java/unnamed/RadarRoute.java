/*
 * Holds the values that the radar destination needs, and each time it is composed it hands itself
 * to RadarScreen, which reads those fields.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.calbevia.ngebrik.ui.HomeActivity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The "radar" route's content (a composable destination lambda in compiled form): the units' last
 * locations, the own location and whether it is shared, drawn by RadarScreen.
 */
public final class RadarRoute implements Function4<Object, Object, Composer, Integer, Unit> {
    public final Map unitLocations;
    public final boolean isSharing;
    /**
     * May be null, and RadarScreen then shows its no-location text instead of coordinates.
     */
    public final MyLocation myLocation;
    public final HomeActivity activity;

    public RadarRoute(Map unitLocations, boolean isSharing, MyLocation myLocation, HomeActivity activity) {
        this.unitLocations = unitLocations;
        this.isSharing = isSharing;
        this.myLocation = myLocation;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
        // Passes the route itself, so the screen reads the captured map, flag, location and
        // activity from it, along with the composer and HomeActivity.NO_FLAGS.
        RouteScreensKt.RadarScreen(this, composer, HomeActivity.NO_FLAGS);
        return Unit.INSTANCE;
    }
}
