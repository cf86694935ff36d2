/*
 * Holds the SDK version string, serialized under version and nested inside DeviceInfo.
 */
package com.selrelix.didm_auth.common.registration.security.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sdk {

    @Expose
    @SerializedName("version")
    private String version;

    /**
     * Package-private, so outside this package an Sdk is obtained from DeviceInfo.
     */
    @SuppressWarnings("WeakerAccess")
    Sdk() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
