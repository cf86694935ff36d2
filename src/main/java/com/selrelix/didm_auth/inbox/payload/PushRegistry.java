/*
 * Gson-mapped inbox entry: a registrationDate, strings read from the keys "s", "k" and "m" into
 * summary, key and message, and an int status.
 */
package com.selrelix.didm_auth.inbox.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushRegistry {

    /**
     * Boxed Long, so it stays null when "registrationDate" is missing, unlike status.
     */
    @Expose
    @SerializedName("registrationDate")
    private Long registrationDate;

    @Expose
    @SerializedName("s")
    private String summary;

    @Expose
    @SerializedName("k")
    private String key;

    @Expose
    @SerializedName("m")
    private String message;

    /**
     * Primitive int: defaults to 0 when "status" is absent, so 0 and missing look the same.
     */
    @Expose
    @SerializedName("status")
    private int status;

    public String getK() {
        return key;
    }
    public String getM() {
        return message;
    }
    public Long getRegistrationDate() {
        return registrationDate;
    }
    public String getS() {
        return summary;
    }public int getStatus() {
        return status;
    }
    public void setK(String key) {
        this.key = key;
    }
    public void setM(String message) {
        this.message = message;
    }
    public void setRegistrationDate(Long registrationDate) {
        this.registrationDate = registrationDate;
    }
    public void setS(String summary) {
        this.summary = summary;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
