/*
 * Adds two strings under the keys s1 and s2 to the inherited m and k. They have setters but no
 * getters, so they are read back through serialization.
 */
package com.selrelix.didm_auth.common.registration.security.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessRequestDoubleSign extends BusinessRequestCore {

    @SerializedName("s1")
    @Expose
    private String s1;

    @SerializedName("s2")
    @Expose
    private String s2;

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }
}
