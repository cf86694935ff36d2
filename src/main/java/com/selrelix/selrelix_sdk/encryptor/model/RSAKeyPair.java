/*
 * Gson-mapped holder for an RSA public key spec and private key spec, serialized under the names
 * pblKey and prvKey. @Expose keeps both fields included by Gson builders that exclude unexposed
 * fields. Each half is set independently through its setter, so either one may be null.
 */
package com.selrelix.selrelix_sdk.encryptor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

public class RSAKeyPair {

    @SerializedName("pblKey")
    @Expose
    private RSAPublicKeySpec pblKey;

    @SerializedName("prvKey")
    @Expose
    private RSAPrivateKeySpec prvKey;


    public RSAPublicKeySpec getPblKey() {
        return pblKey;
    }

    public RSAPrivateKeySpec getPrvKey() {
        return prvKey;
    }

    public void setPblKey(RSAPublicKeySpec pblKey) {
        this.pblKey = pblKey;
    }

    public void setPrvKey(RSAPrivateKeySpec prvKey) {
        this.prvKey = prvKey;
    }

}
