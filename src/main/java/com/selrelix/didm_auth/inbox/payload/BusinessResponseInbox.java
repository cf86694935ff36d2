/*
 * Gson-mapped pair of strings read from the JSON keys "s" and "m" into statusCode and message,
 * exposed through getS/setS and getM/setM.
 */
package com.selrelix.didm_auth.inbox.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @hide
 */
public class BusinessResponseInbox {

    @Expose
    @SerializedName("s")
    private String statusCode;

    @Expose
    @SerializedName("m")
    private String message;

    public String getM() {
        return message;
    }
    public String getS() {
        return statusCode;
    }
    public void setM(String message) {
        this.message = message;
    }
    public void setS(String statusCode) {
        this.statusCode = statusCode;
    }


}
