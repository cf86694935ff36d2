/*
 * Gson model for one point in a filtered search reply, listed under pointInfo in
 * APIFilterNequiPointResponse. The annotated fields take the JSON keys latitude, longitude,
 * typeLocation, nombre and barrio; the other fields use their own names. It matches APINequiPoint
 * except that name and neighborhood come from nombre and barrio instead of name and town. Its
 * fields are the same as those of NequiPointDetail.
 */
package com.seldafen.plugins.maps.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APIFilterNequiPointDetail {

    private String address;
    private String id;
    @SerializedName("latitude")
    private double lat;
    @SerializedName("longitude")
    private double lng;
    @SerializedName("typeLocation")
    private int locationType;
    @SerializedName("nombre")
    private String name;
    @SerializedName("barrio")
    private String neighborhood;
    /**
     * Each element of the sales array is decoded into APINequiPointSales; when the key is absent
     * this stays null.
     */
    private List<APINequiPointSales> sales;
    private String scheduleFlag;
    private boolean hasSales;
    /**
     * No setter exists, so only the constructor or Gson sets this flag; Gson reads it from the key
     * isNequiPoint.
     */
    private boolean isNequiPoint;
    /**
     * Gson does not call this constructor when parsing; it sets the fields directly by reflection.
     */
    public APIFilterNequiPointDetail(String id, String name, String neighborhood, String address, double lat, double lng, int locationType, String scheduleFlag, boolean hasSales, List<APINequiPointSales> sales, boolean isNequiPoint) {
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
     * Returns hasSales as received; it is not derived from the sales list.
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
