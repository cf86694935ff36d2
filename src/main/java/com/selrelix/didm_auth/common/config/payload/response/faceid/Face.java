/*
 * Groups the face settings that Gson reads into one Authentication and one Enrollment object.
 * Either getter returns null when its key is absent; the EMPTY constants of those classes are
 * non-null objects whose isEmpty returns true.
 */
package com.selrelix.didm_auth.common.config.payload.response.faceid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Face {

    @Expose
    @SerializedName("authentication")
    private Authentication authentication;
    @Expose
    @SerializedName("enrollment")
    private Enrollment enrollment;

    public Authentication getAuthentication() {
        return authentication;
    }

    public Enrollment getEnrollment() {
        return enrollment;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setEnrollment(Enrollment enrollment) {
        this.enrollment = enrollment;
    }
}
