/*
 * Gson wrapper that nests one DeviceInfoModel under the key deviceInfo. The device info stays null
 * until setDeviceInfo is called.
 */
package com.selrelix.didm_auth.common.registration.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecondRegisterDeviceModel {
    @Expose
    @SerializedName("deviceInfo")
    private DeviceInfoModel deviceInfo;

    public DeviceInfoModel getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoModel deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
