/*
 * Singleton that streams fused location updates for the inherited location request to one
 * LocationCallback at a time, replacing any earlier registration.
 */
package com.seldafen.plugins.commons.location;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

public class LocationUpdater extends LocationRequestProvider {

    public static final LocationUpdater instance = new LocationUpdater();

    private LocationCallback callback;
    /**
     * activeClient and callback together identify the live registration that stopUpdates removes.
     */
    private FusedLocationProviderClient providerClient, activeClient;

    private LocationUpdater() {

    }

    /**
     * The caller must already hold location permission, since the lint check is suppressed here.
     */
    @SuppressLint("MissingPermission")
    public void requestUpdates(Activity activity, final LocationCallback callback) {
        // Only one callback is kept, so an earlier request is removed before the new one starts.
        stopUpdates();
        this.callback = callback;
        activeClient = LocationServices.getFusedLocationProviderClient(activity);
        activeClient.requestLocationUpdates(getLocationRequest(), callback, null);
    }

    public void stopUpdates() {
        // Returns early when nothing is registered; clearing callback below makes repeated calls
        // no-ops.
        if (activeClient == null || callback == null) return;
        activeClient.removeLocationUpdates(callback);
        callback = null;
    }
}
