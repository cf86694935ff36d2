/*
 * Gson-mapped body carrying three strings, externalIdentifier, authenticationFactor and
 * appInstanceID, under keys of the same names. Setters store values unchecked, and with Gson's
 * default settings any field left null is omitted from the JSON.
 */
package com.selrelix.didm_auth.inbox.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @hide
 */
public class PayLoadInbox {


    @Expose
    @SerializedName("externalIdentifier")
    private String externalIdentifier;
    @Expose
    @SerializedName("authenticationFactor")
    private String authenticationFactor;
    /**
     * Key uses the "ID" capitalisation, which Gson matches exactly.
     */
    @Expose
    @SerializedName("appInstanceID")
    private String appInstanceID;


    public String getAppInstanceID() {
        return appInstanceID;
    }
    public String getAuthenticationFactor() {
        return authenticationFactor;
    }
    public String getExternalIdentifier() {
        return externalIdentifier;
    }
    public void setAppInstanceID(String appInstanceID) {
        this.appInstanceID = appInstanceID;
    }
    public void setAuthenticationFactor(String authenticationFactor) {
        this.authenticationFactor = authenticationFactor;
    }
    public void setExternalIdentifier(String externalIdentifier) {
        this.externalIdentifier = externalIdentifier;
    }


}
