/*
 * Immutable pair of an IV string and a cipher transformation name, passed with a key to
 * ModelSymmetricalEncryptor through EncryptorFactory.
 */
package com.selrelix.selrelix_sdk.encryptor.model;

public class EncryptorModel {

    private String iv;

    private String cipherTransformation;

    public EncryptorModel(String iv, String cipherTransformation){
        this.iv = iv;
        this.cipherTransformation = cipherTransformation;
    }

    public String getCipherTransformation() {
        return cipherTransformation;
    }

    public String getIv() {
        return iv;
    }
}
