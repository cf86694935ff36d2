/*
 * Reply body holding a single ResponseCode under the key response, the same code type that
 * RegisterDeviceResponse carries; it is null when the key is missing.
 */
package com.selrelix.didm_auth.common.registration.security.entities;

import com.selrelix.didm_auth.common.registration.payload.response.ResponseCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessResponse {
    @Expose
    @SerializedName("response")
    private ResponseCode response;

    public ResponseCode getResponse() {
        return response;
    }

    public void setResponse(ResponseCode response) {
        this.response = response;
    }

}
