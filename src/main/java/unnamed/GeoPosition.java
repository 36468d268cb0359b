package unnamed;

/**
 * A point on the map; GeoCoordinate is the one with a latitude and longitude.
 */
public interface GeoPosition {
}
