/*
 * Holds the arguments of a paged text search for points: the search text, the page index, the
 * phone number, the WLClient and the adapter service name. The page length is not a constructor
 * argument. It starts at MapConstants.FILTER_PAGE_LENGTH and changes only through setPageLength.
 */
package com.seldafen.plugins.maps.entities;

import com.seldafen.plugins.maps.MapConstants;
import com.worklight.wlclient.api.WLClient;

public class APIFilterNequiPointRequest {
    private String textToSearch;
    private int pageIndex;
    private int pageLength;
    private String phoneNumber;
    private WLClient client;
    private String adapterService;

    /**
     * pageIndex is stored as given; nothing here checks its range or whether it counts from zero
     * or one.
     */
    public APIFilterNequiPointRequest(String textToSearch, int pageIndex, String phoneNumber, WLClient client, String adapterService) {
        this.textToSearch = textToSearch;
        this.pageIndex = pageIndex;
        // Every new request starts with the shared page length, so all searches use the same page
        // size unless a caller overrides it.
        this.pageLength = MapConstants.FILTER_PAGE_LENGTH;
        this.phoneNumber = phoneNumber;
        this.client = client;
        this.adapterService = adapterService;
    }

    public String getAdapterService() {
        return adapterService;
    }

    public WLClient getClient() {
        return client;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageLength() {
        return pageLength;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTextToSearch() {
        return textToSearch;
    }

    public void setAdapterService(String adapterService) {
        this.adapterService = adapterService;
    }

    public void setClient(WLClient client) {
        this.client = client;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTextToSearch(String textToSearch) {
        this.textToSearch = textToSearch;
    }
}
