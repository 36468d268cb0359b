package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Google Play services' location entry point, which needs the Play services host
 * program this machine lacks: HomeActivity only asks it for a fused location client.
 */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
