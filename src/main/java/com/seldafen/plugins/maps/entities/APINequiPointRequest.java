/*
 * Bundles the thirteen values a caller supplies for a points query. These include the coordinates,
 * a radius, a WLClient with its adapter service name, an extra JSONObject, and a URL and headers
 * kept as plain strings. The class only stores these values. origin, showWithdrawButtons, headers
 * and url have no setters, so they keep their constructor values.
 */
package com.seldafen.plugins.maps.entities;

import com.worklight.wlclient.api.WLClient;

import org.json.JSONObject;

public class APINequiPointRequest {
    private int pointType;
    private int radiusMap;
    private double lat;
    private double lng;
    private String phoneNumber;
    private WLClient client;
    /**
     * Stored by reference, so later changes to the passed JSONObject are visible through
     * getJsonObject.
     */
    private JSONObject jsonObject;
    private String adapterService;
    private String origin;
    private boolean showWithdrawButtons;
    private boolean useNewApi;
    /**
     * A single String, not the Map of header names and values that HttpUtility.makeHttpRequest
     * accepts.
     */
    private String headers;
    private String url;

    /**
     * Several arguments of the same type sit side by side, such as lat and lng, so swapped
     * arguments compile without any error.
     */
    public APINequiPointRequest(int pointType, int radiusMap, double lat, double lng, String phoneNumber, WLClient client, JSONObject jsonObject, String adapterService, String origin, boolean showWithdrawButtons, boolean useNewApi, String headers, String url) {
        this.pointType = pointType;
        this.radiusMap = radiusMap;
        this.lat = lat;
        this.lng = lng;
        this.phoneNumber = phoneNumber;
        this.client = client;
        this.jsonObject = jsonObject;
        this.adapterService = adapterService;
        this.origin = origin;
        this.showWithdrawButtons = showWithdrawButtons;
        this.useNewApi = useNewApi;
        this.headers = headers;
        this.url = url;
    }

    public String getAdapterService() {
        return adapterService;
    }

    public WLClient getClient() {
        return client;
    }

    public String getHeaders() {
        return headers;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPointType() {
        return pointType;
    }

    public int getRadiusMap() {
        return radiusMap;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The getter's name differs from the field showWithdrawButtons, and it is the only way to read
     * that flag.
     */
    public boolean getWithdrawalButtonsFlag() { return showWithdrawButtons; }

    public boolean isUseNewApi() {
        return useNewApi;
    }

    public void setAdapterService(String adapterService) {
        this.adapterService = adapterService;
    }

    public void setClient(WLClient client) {
        this.client = client;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public void setRadiusMap(int radiusMap) {
        this.radiusMap = radiusMap;
    }

    public void setUseNewApi(boolean useNewApi) {
        this.useNewApi = useNewApi;
    }
}
