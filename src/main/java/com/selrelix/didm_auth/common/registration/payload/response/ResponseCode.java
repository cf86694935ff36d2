/*
 * Carries an outcome type string and its description, and serves as the response field of both
 * RegisterDeviceResponse and BusinessResponse.
 */
package com.selrelix.didm_auth.common.registration.payload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCode {

    @SerializedName("responseCodeType")
    @Expose
    private String responseCodeType;

    @SerializedName("responseCodeTypeDescription")
    @Expose
    private String responseCodeTypeDescription;

    /**
     * Explicit no-argument constructor that leaves both strings null until a setter or Gson
     * deserialization fills them.
     */
    public ResponseCode() {
    }

    public String getResponseCodeType() {
        return responseCodeType;
    }


    /**
     * Null when the JSON omitted responseCodeTypeDescription.
     */
    public String getResponseCodeTypeDescription() {
        return responseCodeTypeDescription;
    }

    public void setResponseCodeType(String responseCodeType) {
        this.responseCodeType = responseCodeType;
    }

    public void setResponseCodeTypeDescription(String responseCodeTypeDescription) {
        this.responseCodeTypeDescription = responseCodeTypeDescription;
    }
}
