package com.seldafen.plugins.commons.location.huawei;

import com.huawei.hms.location.LocationRequest;

/**
 * The HMS form of the shared location request: high accuracy, every ten seconds, at most every
 * five.
 */
public abstract class HuaweiLocationRequestProvider {

    protected static final long INTERVAL_MILLIS = 10000;
    protected static final long FASTEST_INTERVAL_MILLIS = 5000;

    protected LocationRequest getLocationRequest() {
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(INTERVAL_MILLIS)
                .setFastestInterval(FASTEST_INTERVAL_MILLIS);
    }
}
