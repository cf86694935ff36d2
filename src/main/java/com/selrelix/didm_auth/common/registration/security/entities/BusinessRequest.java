/*
 * Extends BusinessRequestCore with one more string, serialized under the key s next to the
 * inherited m and k keys.
 */
package com.selrelix.didm_auth.common.registration.security.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessRequest extends BusinessRequestCore {

    @Expose
    @SerializedName("s")
    private String s;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }
}
