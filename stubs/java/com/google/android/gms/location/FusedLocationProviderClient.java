package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Play services' fused location client, which needs the Play services host
 * program this machine lacks. It answers from Android's own location manager and its GPS provider:
 * the last known position, and updates at the request's interval. Callers check the location
 * permission first, as HomeActivity does.
 */
public class FusedLocationProviderClient {
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        this.manager = context.getSystemService(LocationManager.class);
    }

    /** The GPS provider's last known position, or null when it has none yet. */
    public Task<Location> getLastLocation() {
        return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }

    /** Every new GPS position goes to the listener on the looper's thread. */
    public void requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        // Unlike Play services, which fuses every provider and returns a Task, this asks only the
        // GPS provider, with no minimum distance, and returns nothing.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0f,
                listener::onLocationChanged, looper);
    }
}
