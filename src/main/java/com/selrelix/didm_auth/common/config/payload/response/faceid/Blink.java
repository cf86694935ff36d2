/*
 * Gson-mapped blink setting with one enabled flag, read from the key "enabled" and false when that
 * key is absent.
 */
package com.selrelix.didm_auth.common.config.payload.response.faceid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Blink {

    @Expose
    @SerializedName("enabled")
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
