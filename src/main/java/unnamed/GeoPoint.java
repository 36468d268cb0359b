/*
 * An immutable latitude and longitude pair in degrees; both values are fixed at construction.
 */
package unnamed;

/** A position on the map, in degrees. */
public final class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
