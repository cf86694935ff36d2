/*
 * Holds a counter, an IV string and a key string, serialized under the short keys c, iv and k.
 */
package com.selrelix.didm_auth.common.registration.security.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KModel {

    @SerializedName("c")
    @Expose
    private int counter;

    @SerializedName("iv")
    @Expose
    private String iv;

    @SerializedName("k")
    @Expose
    private String key;

    /**
     * Accessor names follow the JSON keys c and k rather than the field names counter and key.
     */
    public int getC() {
        return counter;
    }

    public String getIv() {
        return iv;
    }

    public String getK() {
        return key;
    }

    public void setC(int counter) {
        this.counter = counter;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setK(String key) {
        this.key = key;
    }
}
