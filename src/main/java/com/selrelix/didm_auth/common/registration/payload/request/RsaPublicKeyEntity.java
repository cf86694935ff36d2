/*
 * Gson model carrying an RSA public key as two strings, modulus and exponent, under keys of the
 * same names. The no-arg constructor leaves both null, and there are no setters.
 */
package com.selrelix.didm_auth.common.registration.payload.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RsaPublicKeyEntity {
    @Expose
    @SerializedName("modulus")
    private String modulus;

    @Expose
    @SerializedName("exponent")
    private String exponent;

    public RsaPublicKeyEntity() {
    }

    /**
     * Stores both strings as given, with no check of their content.
     */
    public RsaPublicKeyEntity(String modulus, String exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public String getExponent() {
        return exponent;
    }

    public String getModulus() {
        return modulus;
    }
}
