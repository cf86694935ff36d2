/*
 * Gson model for the nested sdk object, carrying a version string under the key version; the
 * string is null until setVersion is called.
 */
package com.selrelix.didm_auth.common.registration.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SdkModel {
    @Expose
    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
