/*
 * Gson model nesting one RsaPublicKeyEntity under rsaPublicKeyEntity. No accessor reads or writes
 * the field, so Gson reflection is what fills and serializes it.
 */
package com.selrelix.didm_auth.common.registration.model.request;

import com.selrelix.didm_auth.common.registration.payload.request.RsaPublicKeyEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientSecurityDefinition {
    @Expose
    @SerializedName("rsaPublicKeyEntity")
    private RsaPublicKeyEntity rsaPublicKeyEntity;
}
