/*
 * Gson request model holding a public SDK version string, serialized under version.
 */
package com.selrelix.didm_auth.common.registration.payload.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sdk {
    @Expose
    @SerializedName("version")
    public String version;
}
