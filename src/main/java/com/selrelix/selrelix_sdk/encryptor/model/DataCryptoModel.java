/*
 * Holds the result of an encryption: the cipher bytes, the IV used with them, and the TypeEncrypt
 * that produced them. Fields are set only by the constructor. The no-argument constructor leaves
 * all three null, and the arrays are stored and returned without copying.
 */
package com.selrelix.selrelix_sdk.encryptor.model;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.TypeEncrypt;

public class DataCryptoModel {

    private byte[] cipherText;

    private byte[] iv;

    private TypeEncrypt typeEncrypt;

    public DataCryptoModel(){

    }

    public DataCryptoModel(byte[] cipherText, byte[] iv, TypeEncrypt typeEncrypt) {
        this.iv = iv;
        this.cipherText = cipherText;
        this.typeEncrypt = typeEncrypt;
    }

    public byte[] getCipherText() {
        return cipherText;
    }

    public byte[] getIv() {
        return iv;
    }

    public TypeEncrypt getTypeEncrypt() {
        return typeEncrypt;
    }
}
