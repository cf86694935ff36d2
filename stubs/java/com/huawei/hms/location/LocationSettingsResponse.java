// Stand-in for HMS location's settings answer (com.huawei.hms.location, not served).
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
