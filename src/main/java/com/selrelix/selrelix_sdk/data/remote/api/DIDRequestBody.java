/*
 * Holds key, message and signature strings, which Gson writes under the JSON names k, m and s.
 */
package com.selrelix.selrelix_sdk.data.remote.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DIDRequestBody {
    @Expose
    @SerializedName("k")
    private String key;
    @Expose
    @SerializedName("m")
    private String message;
    @Expose
    @SerializedName("s")
    private String signature;

    public String getKey() {
        return this.key;
    }

    public String getMessage() {
        return this.message;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setSignature(String str) {
        this.signature = str;
    }
}
