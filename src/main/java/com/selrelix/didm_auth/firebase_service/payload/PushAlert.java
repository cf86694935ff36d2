/*
 * Gson-mapped push alert record with four string fields: status, alertMsgId, appInstanceID and
 * date. Accessors pass values through unchanged, and a missing key leaves its field null.
 */
package com.selrelix.didm_auth.firebase_service.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @hide
 *
 * Model for the Firebase messaging push alert element,
 * holding the alert message ID and the app instance ID
 */
public class PushAlert {

    @Expose
    @SerializedName("status")
    private String status;


    @Expose
    @SerializedName("alertMsgId")
    private String alertMsgId;

    /**
     * Key "appInstanceID" is matched case-sensitively, so "appInstanceId" in the JSON would not
     * fill this field.
     */
    @Expose
    @SerializedName("appInstanceID")
    private String appInstanceID;

    /**
     * Kept as raw text; nothing here parses or checks the date format.
     */
    @Expose
    @SerializedName("date")
    private String date;

    public String getAlertMsgId() {
        return alertMsgId;
    }

    public String getAppInstanceID() {
        return appInstanceID;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public void setAlertMsgId(String alertMsgId) {
        this.alertMsgId = alertMsgId;
    }

    public void setAppInstanceID(String appInstanceID) {
        this.appInstanceID = appInstanceID;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
