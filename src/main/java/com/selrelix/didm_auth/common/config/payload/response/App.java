/*
 * Gson-mapped response part with one forceUpdate flag, read from the key of the same name and
 * false when that key is absent.
 */
package com.selrelix.didm_auth.common.config.payload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class App {

    @Expose
    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
