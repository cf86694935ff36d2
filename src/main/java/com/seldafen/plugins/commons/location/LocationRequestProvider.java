package com.seldafen.plugins.commons.location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

/**
 * The one location request the settings check and the updates share: high accuracy, every ten
 * seconds, at most every five.
 */
public abstract class LocationRequestProvider {

    protected static final long INTERVAL_MILLIS = 10000;
    protected static final long FASTEST_INTERVAL_MILLIS = 5000;

    protected LocationRequest getLocationRequest() {
        return new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_MILLIS)
                .setMinUpdateIntervalMillis(FASTEST_INTERVAL_MILLIS)
                .build();
    }
}
