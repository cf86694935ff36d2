/*
 * Gson-mapped response of an inbox query: a Pagination, a list of PushRegistry entries under
 * "registries", and a ResponseCode. Any part stays null when its key is absent.
 */
package com.selrelix.didm_auth.inbox.payload;

import com.selrelix.didm_auth.common.registration.payload.response.ResponseCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @hide
 */
public class PayloadResponse {

    @Expose
    @SerializedName("pagination")
    private Pagination pagination;
    @Expose
    @SerializedName("registries")
    private List<PushRegistry> registries;
    @Expose
    @SerializedName("response")
    private ResponseCode response;

    public Pagination getPagination() {
        return pagination;
    }
    /**
     * Returns the stored list itself, so changes made by a caller are seen through this object; it
     * may be null rather than empty.
     */
    public List<PushRegistry> getRegistries() {
        return registries;
    }
    public ResponseCode getResponse() {
        return response;
    }
    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
    public void setRegistries(List<PushRegistry> registries) {
        this.registries = registries;
    }
    public void setResponse(ResponseCode response) {
        this.response = response;
    }


}
