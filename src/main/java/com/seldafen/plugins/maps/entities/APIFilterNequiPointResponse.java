/*
 * Gson wrapper for a filter search reply: the pointInfo array becomes nequiPointList, which stays
 * null when the key is absent. The no-argument constructor lets Gson create the object.
 */
package com.seldafen.plugins.maps.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APIFilterNequiPointResponse {
    @SerializedName("pointInfo")
    private List<APIFilterNequiPointDetail> nequiPointList;

    public APIFilterNequiPointResponse() {
    }

    public APIFilterNequiPointResponse(List<APIFilterNequiPointDetail> nequiPointList) {
        this.nequiPointList = nequiPointList;
    }

    public List<APIFilterNequiPointDetail> getNequiPointList() {
        return nequiPointList;
    }

    public void setNequiPointList(List<APIFilterNequiPointDetail> nequiPointList) {
        this.nequiPointList = nequiPointList;
    }
}
