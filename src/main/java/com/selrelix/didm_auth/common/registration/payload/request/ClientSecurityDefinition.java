/*
 * Gson request model that nests one RsaPublicKeyEntity under rsaPublicKeyEntity, the level that
 * SecurityDefinition wraps inside its clientSecurityDefinition key. The no-arg constructor gives
 * Gson a way to instantiate it when parsing and leaves the key null.
 */
package com.selrelix.didm_auth.common.registration.payload.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientSecurityDefinition {
    @Expose
    @SerializedName("rsaPublicKeyEntity")
    private RsaPublicKeyEntity rsaPublicKeyEntity;

    public ClientSecurityDefinition() {
    }

    /**
     * Stores the given entity as is; a null argument yields the same state as the no-arg
     * constructor.
     */
    public ClientSecurityDefinition(RsaPublicKeyEntity rsaKeyInfo) {
        this.rsaPublicKeyEntity = rsaKeyInfo;
    }

    public RsaPublicKeyEntity getRsaPublicKeyEntity() {
        return rsaPublicKeyEntity;
    }

    public void setRsaPublicKeyEntity(RsaPublicKeyEntity rsaPublicKeyEntity) {
        this.rsaPublicKeyEntity = rsaPublicKeyEntity;
    }
}
