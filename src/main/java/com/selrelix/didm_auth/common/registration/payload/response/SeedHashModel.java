/*
 * Holds seed material for one-time passwords: authentication type, client name, seed, serial, size
 * and time-step size. Only timeStepSize has a setter, so the other fields get their values through
 * Gson deserialization and otherwise stay null or 0.
 */
package com.selrelix.didm_auth.common.registration.payload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeedHashModel {


    @SerializedName("authenticationType")
    @Expose
    private String authenticationType;


    @SerializedName("clientName")
    @Expose
    private String clientName;

    @SerializedName("seed")
    @Expose
    private String seed;

    @SerializedName("serial")
    @Expose
    private String serial;

    /**
     * Primitive int, so a missing size key leaves 0 rather than null.
     */
    @SerializedName("size")
    @Expose
    private int size;

    @SerializedName("timeStepSize")
    @Expose
    private int timeStepSize;

    public String getAuthenticationType() {
        return authenticationType;
    }

    public String getClientName() {
        return clientName;
    }

    public String getSeed() {
        return seed;
    }

    public String getSerial() {
        return serial;
    }

    public int getSize() {
        return size;
    }

    public int getTimeStepSize() {
        return timeStepSize;
    }

    public void setTimeStepSize(int timeStepSize) {
        this.timeStepSize = timeStepSize;
    }

}
