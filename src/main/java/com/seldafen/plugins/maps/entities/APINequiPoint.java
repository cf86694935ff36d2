/*
 * Gson model for one point listed under nequiPoints in APINequiPointResponse. Annotations map the
 * keys latitude, longitude, typeLocation and town onto lat, lng, locationType and neighborhood;
 * the remaining fields use their own names. It differs from APIFilterNequiPointDetail only in the
 * keys read for name and neighborhood.
 */
package com.seldafen.plugins.maps.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APINequiPoint {
    private String address;
    private String id;
    @SerializedName("latitude")
    private double lat;
    @SerializedName("longitude")
    private double lng;
    @SerializedName("typeLocation")
    private int locationType;
    private String name;
    /**
     * Read from the key town, not from barrio as in the filter model, so the same field is filled
     * from a different key.
     */
    @SerializedName("town")
    private String neighborhood;
    private List<APINequiPointSales> sales;
    private String scheduleFlag;
    private boolean hasSales;
    /**
     * There is no setter, so only the constructor or Gson can set this flag.
     */
    private boolean isNequiPoint;
    /**
     * Gson does not use this constructor. With no no-argument constructor it fills fields by
     * reflection, so any logic added here would not run for parsed objects.
     */
    public APINequiPoint(String id, String name, String neighborhood, String address, double lat, double lng, int locationType, String scheduleFlag, boolean hasSales, List<APINequiPointSales> sales, boolean isNequiPoint) {
        this.address = address;
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.locationType = locationType;
        this.name = name;
        this.neighborhood = neighborhood;
        this.sales = sales;
        this.scheduleFlag = scheduleFlag;
        this.hasSales = hasSales;
        this.isNequiPoint = isNequiPoint;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getName() {
        return name;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public List<APINequiPointSales> getSales() {
        return sales;
    }

    public String getScheduleFlag() {
        return scheduleFlag;
    }

    /**
     * Reports hasSales as received, whether or not the sales list is empty.
     */
    public boolean isHasSales() {
        return hasSales;
    }

    public boolean isNequiPoint() {
        return isNequiPoint;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHasSales(boolean hasSales) {
        this.hasSales = hasSales;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setSales(List<APINequiPointSales> sales) {
        this.sales = sales;
    }

    public void setScheduleFlag(String scheduleFlag) {
        this.scheduleFlag = scheduleFlag;
    }
}
