/*
 * Read-only Gson mapping of the same "match" and "similarity" keys as AuthenticationInfo, held by
 * FaceGenericResponse before the concrete response type is chosen.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticationInfoGeneric {
    @SerializedName("match")
    @Expose
    private boolean match;

    @SerializedName("similarity")
    @Expose
    private double similarity;

    public double getSimilarity() {
        return similarity;
    }

    public boolean isMatch() {
        return match;
    }
}
