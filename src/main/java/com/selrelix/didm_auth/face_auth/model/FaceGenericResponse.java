/*
 * First-pass Gson mapping of a face-matching reply. FaceMatchingResponseFactory reads its response
 * code, serializes it back to JSON and re-parses that into a specific subclass.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceGenericResponse {
    @SerializedName("response")
    @Expose
    private ResponseGeneric response;

    @SerializedName("authenticationInfo")
    @Expose
    private AuthenticationInfoGeneric authenticationInfo;

    public AuthenticationInfoGeneric getAuthenticationInfo() {
        return authenticationInfo;
    }

    public ResponseGeneric getResponse() {
        return response;
    }
}
