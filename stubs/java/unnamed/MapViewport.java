package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the map view, a tile renderer that is not rebuilt here: it keeps the zoom,
 * orientation and expected centre that an animation sets, and whether one is running, and draws
 * nothing.
 */
public class MapViewport extends View {
    private static final TileProjection TILE_SYSTEM = new TileProjection();
    public final AtomicBoolean animating = new AtomicBoolean();
    public final GeoCoordinate expectedCenter = new GeoCoordinate(0.0d, 0.0d);
    public double zoom;
    public float orientation;

    public MapViewport(Context context) {
        super(context);
    }

    public static TileProjection getTileSystem() {
        return TILE_SYSTEM;
    }

    public void applyZoom(double zoom) {
        this.zoom = zoom;
    }

    public void setMapOrientation(float orientation) {
        this.orientation = orientation;
    }

    public void setExpectedCenter(GeoCoordinate center) {
        this.expectedCenter.latitude = center.latitude;
        this.expectedCenter.longitude = center.longitude;
    }
}
