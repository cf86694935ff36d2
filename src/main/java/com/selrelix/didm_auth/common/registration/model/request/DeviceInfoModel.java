/*
 * Gson model describing the registering device, with string identifiers, OS and app details, and a
 * nested SdkModel. The JSON keys are fixed by @SerializedName, so renaming a Java field leaves the
 * wire format unchanged.
 */
package com.selrelix.didm_auth.common.registration.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoModel {
    /**
     * Written to JSON as appInstanceID, and the getter and setter use the same capitalized ID
     * spelling.
     */
    @Expose
    @SerializedName("appInstanceID")
    private String appInstanceId;

    @Expose
    @SerializedName("model")
    private String model;

    /**
     * Serialized as mobileID, matching getMobileID and setMobileID rather than the field name.
     */
    @Expose
    @SerializedName("mobileID")
    private String mobileId;

    @Expose
    @SerializedName("os")
    private String os;

    @Expose
    @SerializedName("phoneId")
    private String phoneId;

    /**
     * Nested as an object under the key sdk, not sdkModel, and null until setSdkModel is called.
     */
    @Expose
    @SerializedName("sdk")
    private SdkModel sdkModel;

    @Expose
    @SerializedName("pushNotificationProvider")
    private String pushNotificationProvider;

    @Expose
    @SerializedName("applicationName")
    private String applicationName;

    /**
     * Has a setter but no getter, so its value shows up in the serialized JSON rather than through
     * an accessor.
     */
    @Expose
    @SerializedName("identifier")
    private String identifier;

    public String getAppInstanceID() {
        return appInstanceId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getMobileID() {
        return mobileId;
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

    public String getPushNotificationProvider() {
        return pushNotificationProvider;
    }

    public SdkModel getSdkModel() {
        return sdkModel;
    }

    public void setAppInstanceID(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMobileID(String mobileId) {
        this.mobileId = mobileId;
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

    public void setPushNotificationProvider(String pushNotificationProvider) {
        this.pushNotificationProvider = pushNotificationProvider;
    }

    public void setSdkModel(SdkModel sdkModel) {
        this.sdkModel = sdkModel;
    }

}
