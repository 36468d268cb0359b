package com.google.android.gms.location;

import android.location.Location;

/** Stand-in for Google Play services' location listener: what FusedLocationProviderClient calls with each position. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
