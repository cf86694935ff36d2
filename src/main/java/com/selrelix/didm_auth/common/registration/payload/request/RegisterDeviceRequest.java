/*
 * Top-level Gson registration body with the keys securityDefinition and deviceInfo. The security
 * definition can be read back through its getter, while the device info has only a setter.
 */
package com.selrelix.didm_auth.common.registration.payload.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceRequest {
    @Expose
    @SerializedName("securityDefinition")
    private SecurityDefinition securityDefinition;

    @Expose
    @SerializedName("deviceInfo")
    private DeviceInfo deviceInfo;

    /**
     * Pre-creates both nested objects, so getSecurityDefinition returns non-null until it is
     * replaced. Their own inner fields, such as clientSecurityDefinition, still start null.
     */
    public RegisterDeviceRequest() {
        setSecurityDefinition(new SecurityDefinition());
        setDeviceInfo(new DeviceInfo());
    }

    public SecurityDefinition getSecurityDefinition() {
        return securityDefinition;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setSecurityDefinition(SecurityDefinition securityDefinition) {
        this.securityDefinition = securityDefinition;
    }
}
