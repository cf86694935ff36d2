/*
 * Gson wrapper for a points reply. The nequiPoints array becomes nequiPointList, and salesQuantity
 * is read under its own name, staying 0 when absent.
 */
package com.seldafen.plugins.maps.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APINequiPointResponse {
    @SerializedName("nequiPoints")
    private List<APINequiPoint> nequiPointList;
    /**
     * Taken from the reply as sent; it is not computed from the points in the list.
     */
    private int salesQuantity;

    public APINequiPointResponse(int salesQuantity, List<APINequiPoint> nequiPointList) {
        this.salesQuantity = salesQuantity;
        this.nequiPointList = nequiPointList;
    }

    public List<APINequiPoint> getNequiPointList() {
        return nequiPointList;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    public void setNequiPointList(List<APINequiPoint> nequiPointList) {
        this.nequiPointList = nequiPointList;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }
}
