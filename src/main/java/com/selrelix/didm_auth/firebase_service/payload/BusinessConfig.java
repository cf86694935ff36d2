/*
 * Gson-mapped holder that groups an App, a Factors and a ResponseCode under the JSON keys "app",
 * "factors" and "response". Getters and setters only pass references through and nothing is
 * checked, so any field stays null when its key is missing from the JSON.
 */
package com.selrelix.didm_auth.firebase_service.payload;

import com.selrelix.didm_auth.common.config.payload.response.App;
import com.selrelix.didm_auth.common.config.payload.response.Factors;
import com.selrelix.didm_auth.common.registration.payload.response.ResponseCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *  @hide
 *
 * Model for the business configuration element
 */
public class BusinessConfig {

    @Expose
    @SerializedName("app")
    private App app;

    @Expose
    @SerializedName("factors")
    private Factors factors;

    @Expose
    @SerializedName("response")
    private ResponseCode response;

    public App getApp() {
        return app;
    }
    public Factors getFactors() {
        return factors;
    }
    public ResponseCode getResponse() {
        return response;
    }
    public void setApp(App app) {
        this.app = app;
    }
    public void setFactors(Factors factors) {
        this.factors = factors;
    }
    public void setResponse(ResponseCode response) {
        this.response = response;
    }


}
