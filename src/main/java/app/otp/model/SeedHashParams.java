/*
 * Mutable Gson model of an OTP token holding type, time step, size, serial, seed and client name,
 * each serialized under its own field name and marked with Expose. Every field has a getter and a
 * setter, and an instance is either built all at once or created empty and filled in.
 */
package app.otp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeedHashParams {

    @SerializedName("authenticationType")
    @Expose
    private String authenticationType;
    @SerializedName("timeStepSize")
    @Expose
    private int timeStepSize;
    @SerializedName("size")
    @Expose
    private int size;
    @SerializedName("serial")
    @Expose
    private String serial;
    @SerializedName("seed")
    @Expose
    private String seed;
    @SerializedName("clientName")
    @Expose
    private String clientName;

    /**
     * Arguments map one-to-one onto the fields in declaration order, with no null or range checks.
     */
    public SeedHashParams(String authenticationType, int timeStepSize, int size, String serial, String seed, String clientName) {
        this.authenticationType = authenticationType;
        this.timeStepSize = timeStepSize;
        this.size = size;
        this.serial = serial;
        this.seed = seed;
        this.clientName = clientName;
    }

    /**
     * Leaves the strings null and both ints zero until setters run; Gson can also use this
     * constructor when deserializing.
     */
    public SeedHashParams() {
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getClientName() {
        return clientName;
    }

    public void setTimeStepSize(int timeStepSize) {
        this.timeStepSize = timeStepSize;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public int getSize() {
        return size;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public int getTimeStepSize() {
        return timeStepSize;
    }
}
