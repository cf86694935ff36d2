/*
 * Result type that FaceMatchingResponseFactory uses for FACE_MATCHED_CODE. Its fields map
 * "response" and "authenticationInfo", and the chained setters let code build one directly.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceMatchedResponse extends FaceMatchingResponse implements AuthenticationInfoProtocol {

    @SerializedName("response")
    @Expose
    private FaceResponseWithAttempts response;

    @SerializedName("authenticationInfo")
    @Expose
    private AuthenticationInfo authenticationInfo;

    /**
     * Covariant override, so holders of this type get FaceResponseWithAttempts without a cast; it
     * is null if the parsed JSON lacked "response".
     */
    @Override
    public FaceResponseWithAttempts getResponse() {
        return response;
    }

    @Override
    public AuthenticationInfo getAuthenticationInfo() {
        return authenticationInfo;
    }

    public FaceMatchedResponse setAuthenticationInfo(AuthenticationInfo authenticationInfo) {
        this.authenticationInfo = authenticationInfo;
        return this;
    }

    public FaceMatchedResponse setResponse(FaceResponseWithAttempts response) {
        this.response = response;
        return this;
    }
}
