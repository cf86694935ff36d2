/*
 * Gson-mapped request body carrying a transaction ID, an authentication factor, an app instance
 * ID, an authorized value and a list of AdditionalInfo key-value pairs. Setters store values as
 * given with no checks, and getters return the same references.
 */
package com.selrelix.didm_auth.firebase_service.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @hide
 * Model for the transaction authorization request
 */
public class TransactionRequest {

    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    @Expose
    @SerializedName("authenticationFactor")
    private String authenticationFactor;

    @Expose
    @SerializedName("appInstanceID")
    private String appInstanceID;

    /**
     * Held as a String rather than a boolean, so the JSON value is whatever text the caller sets.
     */
    @Expose
    @SerializedName("authorized")
    private String authorized;

    /**
     * Stored by reference; with Gson's default settings a null list is left out of the serialized
     * JSON rather than written as null.
     */
    @Expose
    @SerializedName("additionalInfo")
    private List<AdditionalInfo> additionalInfo;

    public List<AdditionalInfo> getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAppInstanceID() {
        return appInstanceID;
    }

    public String getAuthenticationFactor() {
        return authenticationFactor;
    }

    public String getAuthorized() {
        return authorized;
    }


    public String getTransactionId() {
        return transactionId;
    }

    public void setAdditionalInfo(List<AdditionalInfo> additionalInfoList) {
        this.additionalInfo = additionalInfoList;
    }

    public void setAppInstanceID(String appInstanceID) {
        this.appInstanceID = appInstanceID;
    }

    public void setAuthenticationFactor(String authenticationFactor) {
        this.authenticationFactor = authenticationFactor;
    }

    public void setAuthorized(String authorized) {
        this.authorized = authorized;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
