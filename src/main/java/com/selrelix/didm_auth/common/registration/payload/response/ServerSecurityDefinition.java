/*
 * Carries the server's RSA public key, reusing RsaPublicKeyEntity from the request package so that
 * responses share the request-side key model.
 */
package com.selrelix.didm_auth.common.registration.payload.response;

import com.selrelix.didm_auth.common.registration.payload.request.RsaPublicKeyEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerSecurityDefinition {

    @SerializedName("rsaPublicKeyEntity")
    @Expose
    private RsaPublicKeyEntity rsaPublicKeyEntity;

    /**
     * Null when the JSON had no rsaPublicKeyEntity key.
     */
    public RsaPublicKeyEntity getRsaPublicKeyEntity() {
        return rsaPublicKeyEntity;
    }

    public void setRsaPublicKeyEntity(RsaPublicKeyEntity rsaPublicKeyEntity) {
        this.rsaPublicKeyEntity = rsaPublicKeyEntity;
    }

}
