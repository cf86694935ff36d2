/*
 * Gson-mapped content of a business message: two Message objects under "message" and
 * "notification", plus an offlineCode string. The fields are independent of each other, and any
 * may be null when its key is absent.
 */
package com.selrelix.didm_auth.firebase_service.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @hide
 *
 * Model for the Firebase messaging notification info element
 */
public class PayLoad {

    @Expose
    @SerializedName("message")
    private Message message;

    @Expose
    @SerializedName("offlineCode")
    private String offlineCode;

    /**
     * Same Message type as message but filled from a separate JSON key, so the two can differ or
     * one can be missing.
     */
    @Expose
    @SerializedName("notification")
    private Message notification;

    public Message getMessage() {
        return message;
    }

    public Message getNotification() {
        return notification;
    }

    public String getOfflineCode() {
        return offlineCode;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setNotification(Message notification) {
        this.notification = notification;
    }

    public void setOfflineCode(String offlineCode) {
        this.offlineCode = offlineCode;
    }
}
