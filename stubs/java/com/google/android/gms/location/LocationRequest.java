package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' location request: how often updates are wanted. The stand-in
 * client answers every priority from the GPS provider, so only the interval is kept.
 */
public class LocationRequest {
    private final long intervalMillis;

    private LocationRequest(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public static class Builder {
        private final long intervalMillis;

        /**
         * The priority is dropped here, unlike Play services, which keeps it for getPriority.
         */
        public Builder(int priority, long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public LocationRequest build() {
            return new LocationRequest(intervalMillis);
        }
    }
}
