/*
 * Static helpers for map coordinates.
 */
package unnamed;

/**
 * The map's Web Mercator tile system: longitudes are wrapped into -180..180 and values clipped
 * into a range.
 */
public final class TileProjection {
    /**
     * For example, 190 becomes -170 and -540 becomes -180; both ends stay as they are.
     */
    public static double wrapLongitude(double longitude) {
        while (longitude < -180) {
            longitude += 360;
        }
        while (longitude > 180) {
            longitude -= 360;
        }
        return longitude;
    }

    /**
     * clip(5, 0, 3) gives 3; min is applied first, so if min is above max the result is max.
     */
    public static double clip(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }
}
