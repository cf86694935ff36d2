/*
 * Gson-mapped response part that holds the face settings under the key "face"; getFace returns
 * null when that key is missing.
 */
package com.selrelix.didm_auth.common.config.payload.response;

import com.selrelix.didm_auth.common.config.payload.response.faceid.Face;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Factors {

    @SerializedName("face")
    @Expose
    private Face face;

    public Face getFace() {
        return face;
    }

    public void setFace(Face face) {
        this.face = face;
    }
}
