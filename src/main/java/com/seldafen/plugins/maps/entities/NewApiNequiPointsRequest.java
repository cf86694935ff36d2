/*
 * Holds four request values as strings and has no getters. When encoded by Gson, they become the
 * keys filter, latitude, longitude and radius.
 */
package com.seldafen.plugins.maps.entities;

public class NewApiNequiPointsRequest {
    String filter;
    String latitude;
    String longitude;
    String radius;

    public NewApiNequiPointsRequest(String filter, String latitude, String longitude, String radius) {
        this.filter = filter;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
