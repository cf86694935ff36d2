/*
 * Result type that FaceMatchingResponseFactory uses for FACE_NOT_MATCHED_CODE. Its fields have the
 * same shape as FaceMatchedResponse, so only the class tells the two outcomes apart and callers
 * branch on type.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceNotMatchedResponse extends FaceMatchingResponse implements AuthenticationInfoProtocol {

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

    public FaceNotMatchedResponse setAuthenticationInfo(AuthenticationInfo authenticationInfo) {
        this.authenticationInfo = authenticationInfo;
        return this;
    }

    public FaceNotMatchedResponse setResponse(FaceResponseWithAttempts response) {
        this.response = response;
        return this;
    }
}
