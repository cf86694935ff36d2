/*
 * Describes the calling device: phone id, model, OS, app instance id and a nested Sdk object
 * holding the SDK version, all serialized by Gson under the annotated keys.
 */
package com.selrelix.didm_auth.common.registration.security.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @Expose
    @SerializedName("phoneId")
    private String phoneId;

    @Expose
    @SerializedName("model")
    private String model;

    @Expose
    @SerializedName("os")
    private String os;

    @Expose
    @SerializedName("appInstanceID")
    private String appInstanceID;

    @Expose
    @SerializedName("sdk")
    Sdk sdk;

    /**
     * Creates the Sdk eagerly so getSdk() returns an object whose version can be set right away;
     * Sdk's package-private constructor means only code in this package can create one.
     */
    public DeviceInfo() {
        this.sdk = new Sdk();

    }

    public String getAppInstanceID() {
        return appInstanceID;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public Sdk getSdk() {
        return sdk;
    }

    public void setAppInstanceID(String appInstanceID) {
        this.appInstanceID = appInstanceID;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setSdk(Sdk sdk) {
        this.sdk = sdk;
    }
}
