/*
 * Gson-mapped face-match result with a match flag and a similarity score; the setters return this
 * so values can be chained.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticationInfo {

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

    /**
     * Chaining example: new AuthenticationInfo().setMatch(true).setSimilarity(0.9) builds one in a
     * single expression.
     */
    public AuthenticationInfo setMatch(boolean match) {
        this.match = match;
        return this;
    }

    public AuthenticationInfo setSimilarity(double similarity) {
        this.similarity = similarity;
        return this;
    }
}
