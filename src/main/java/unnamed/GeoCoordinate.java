/*
 * A mutable latitude and longitude pair in degrees, and the GeoPosition implementation; its fields
 * can be overwritten in place.
 */
package unnamed;

/**
 * A latitude and longitude in degrees. It is mutable, so one instance can be reused per frame.
 */
public final class GeoCoordinate implements GeoPosition {
    public double latitude;
    public double longitude;

    public GeoCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
