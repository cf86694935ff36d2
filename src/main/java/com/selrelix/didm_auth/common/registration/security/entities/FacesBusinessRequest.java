/*
 * Extends BusinessRequest with an encrypted face image held as a byte array.
 */
package com.selrelix.didm_auth.common.registration.security.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacesBusinessRequest extends BusinessRequest {
    @Expose
    @SerializedName("faceEncrypted")
    private transient byte[] faceEncrypted;

    public byte[] getFaceEncrypted() {
        return faceEncrypted;
    }

    public void setFaceEncrypted(byte[] faceEncrypted) {
        this.faceEncrypted = faceEncrypted;
    }
}
