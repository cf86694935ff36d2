// Stand-in for HMS Map Kit's marker (com.huawei.hms.maps.model, not served): position and icon.
package com.huawei.hms.maps.model;

public class Marker {
    private final LatLng position;
    private int iconResourceId;

    public Marker(LatLng position, int iconResourceId) {
        this.position = position;
        this.iconResourceId = iconResourceId;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public void setIcon(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }
}
