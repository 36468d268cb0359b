/*
 * Drives a map camera animation from a ValueAnimator. On each update frame, the animator's
 * fraction is mapped onto zoom, orientation and centre between their start and end values, the
 * results are applied to the controller's map, and the map is invalidated. Start sets the map's
 * animating flag, and both cancel and end call the controller's finishAnimation. Each property is
 * animated only when its end value is non-null. The constructor leaves both orientation fields
 * null, so instances built here skip the orientation step.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

public final class MapZoomAnimatorListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Reused on every frame to carry the interpolated centre, so the map receives the same mutable
     * instance each time instead of a new object.
     */
    public final GeoCoordinate center = new GeoCoordinate(0.0d, 0.0d);
    public final MapAnimationController controller;
    public final Double zoomStart;
    public final Double zoomEnd;
    public final GeoCoordinate centerStart;
    public final GeoPosition centerEnd;
    public final Float orientationStart;
    public final Float orientationEnd;

    public MapZoomAnimatorListener(MapAnimationController controller, Double zoomStart, Double zoomEnd, GeoCoordinate centerStart, GeoPosition centerEnd, Float orientation) {
        this.controller = controller;
        this.zoomStart = zoomStart;
        this.zoomEnd = zoomEnd;
        this.centerStart = centerStart;
        this.centerEnd = centerEnd;
        this.orientationStart = null;
        this.orientationEnd = null;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.controller.finishAnimation();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.controller.finishAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.controller.map.animating.set(true);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Expects the animator to produce Float values. The value is used as the interpolation
        // fraction.
        float animatedValue = (Float) animation.getAnimatedValue();
        MapAnimationController controller = this.controller;
        Double zoomEnd = this.zoomEnd;
        if (zoomEnd != null) {
            Double zoomStart = this.zoomStart;
            // zoomStart is unboxed here, so it must be non-null whenever zoomEnd is. For example,
            // start 10, end 14 and fraction 0.25 give 11.
            double startZoom = zoomStart;
            double zoom = (zoomEnd - zoomStart) * animatedValue + startZoom;
            controller.map.applyZoom(zoom);
        }
        Float orientationEnd = this.orientationEnd;
        if (orientationEnd != null) {
            float startOrientation = this.orientationStart;
            // Orientation is the start value plus orientationEnd scaled by the fraction. For
            // example, start 30, end 90 and fraction 0.5 give 75.
            float orientation = orientationEnd * animatedValue + startOrientation;
            controller.map.setMapOrientation(orientation);
        }
        GeoPosition centerEnd = this.centerEnd;
        if (centerEnd != null) {
            TileProjection tileSystem = MapViewport.getTileSystem();
            GeoCoordinate centerStart = this.centerStart;
            double startLongitude = centerStart.longitude;
            // Acts as a null check on the tile system returned by getTileSystem; wrapLongitude
            // itself is called statically.
            tileSystem.getClass();
            // Longitudes are wrapped before and after interpolation. For example, start 10, end 30
            // and fraction 0.5 give a span of 20 and a longitude of 20.
            double longitudeFrom = TileProjection.wrapLongitude(startLongitude);
            // centerEnd must be a GeoCoordinate at runtime, or this cast throws
            // ClassCastException.
            GeoCoordinate target = (GeoCoordinate) centerEnd;
            double longitudeSpan = TileProjection.wrapLongitude(target.longitude) - longitudeFrom;
            double fraction = animatedValue;
            double longitude = TileProjection.wrapLongitude(longitudeSpan * fraction + longitudeFrom);
            // Latitudes are clipped to the Web Mercator limits.
            double latitudeFrom = TileProjection.clip(centerStart.latitude, -85.05112877980658d, 85.05112877980658d);
            // The start and end latitudes are clipped, interpolated, then clipped again. For
            // example, start 0, end 40 and fraction 0.5 give 20.
            double latitude = TileProjection.clip((TileProjection.clip(target.latitude, -85.05112877980658d, 85.05112877980658d) - latitudeFrom) * fraction + latitudeFrom, -85.05112877980658d, 85.05112877980658d);
            GeoCoordinate center = this.center;
            center.latitude = latitude;
            center.longitude = longitude;
            controller.map.setExpectedCenter(center);
        }
        // Invalidation runs on every frame, even when no end value is set.
        controller.map.invalidate();
    }
}
