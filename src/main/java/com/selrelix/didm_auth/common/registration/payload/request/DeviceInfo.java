/*
 * Gson request model with public string fields for device model, OS, phone ID and fingerprint,
 * plus a nested Sdk object.
 */
package com.selrelix.didm_auth.common.registration.payload.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @Expose
    @SerializedName("model")
    public String model;

    @Expose
    @SerializedName("os")
    public String os;

    @Expose
    @SerializedName("phoneId")
    public String phoneId;

    @Expose
    @SerializedName("fingerprint")
    public String fingerprint;

    /**
     * Created eagerly so that sdk.version can be assigned without a null check. After
     * setSdk(null), Gson's default settings leave the sdk key out.
     */
    @Expose
    @SerializedName("sdk")
    public Sdk sdk = new Sdk();

    public Sdk getSdk() {
        return sdk;
    }

    public void setSdk(Sdk sdkModel) {
        this.sdk = sdkModel;
    }
}
