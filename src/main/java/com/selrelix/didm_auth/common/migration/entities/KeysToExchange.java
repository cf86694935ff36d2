/*
 * Gson model that nests a single RsaPublicKeyEntity under the JSON key rsaPublicKeyEntity. The
 * @Expose marks take effect only when Gson is built to exclude unexposed fields.
 */
package com.selrelix.didm_auth.common.migration.entities;

import com.selrelix.didm_auth.common.registration.payload.request.RsaPublicKeyEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeysToExchange {
    @Expose
    @SerializedName("rsaPublicKeyEntity")
    private RsaPublicKeyEntity rsaPublicKeyEntity;

    public KeysToExchange(RsaPublicKeyEntity rsaPublicKeyEntity) {
        this.rsaPublicKeyEntity = rsaPublicKeyEntity;
    }
}
