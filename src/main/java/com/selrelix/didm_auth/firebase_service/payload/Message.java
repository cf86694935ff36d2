package com.selrelix.didm_auth.firebase_service.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @hide
 *
 *  Model for the Firebase messaging notification element
 */
public class Message {

    /**
     * Title of the notification
     */
    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Body/ content of the notification
     */
    @Expose
    @SerializedName("body")
    private String body;

    /**
     * Null if the notification JSON carries no "body".
     */
    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
