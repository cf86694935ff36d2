/*
 * Base request body with two strings serialized under the keys m and k; because Gson includes
 * inherited fields, subclasses add their own keys to the same JSON object.
 */
package com.selrelix.didm_auth.common.registration.security.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessRequestCore {

    @Expose
    @SerializedName("m")
    private String m;

    @Expose
    @SerializedName("k")
    private String k;

    public String getK() {
        return k;
    }

    public String getM() {
        return m;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setM(String m) {
        this.m = m;
    }

}
