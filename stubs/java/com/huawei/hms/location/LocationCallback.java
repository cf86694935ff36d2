// Stand-in for HMS location's update callback (com.huawei.hms.location, not served).
package com.huawei.hms.location;

import android.location.Location;

public abstract class LocationCallback {
    public void onLocationResult(Location location) {
    }
}
