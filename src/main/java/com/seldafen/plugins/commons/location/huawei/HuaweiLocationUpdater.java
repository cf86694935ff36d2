/*
 * HMS counterpart of LocationUpdater: keeps one LocationCallback registered for fused location
 * updates and replaces any earlier one on requestUpdates.
 */
package com.seldafen.plugins.commons.location.huawei;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationServices;

public class HuaweiLocationUpdater extends HuaweiLocationRequestProvider {

    public static final HuaweiLocationUpdater instance = new HuaweiLocationUpdater();

    private LocationCallback callback;
    /**
     * activeClient and callback identify the live registration that stopUpdates removes.
     */
    private FusedLocationProviderClient providerClient, activeClient;

    private HuaweiLocationUpdater() {

    }

    /**
     * The caller must already hold location permission; the lint check is suppressed.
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
        // No-op when nothing is registered; clearing callback makes a repeated call return early
        // too.
        if (activeClient == null || callback == null) return;
        activeClient.removeLocationUpdates(callback);
        callback = null;
    }
}
