/*
 * Symmetric encryption variants, each carrying a fixed integer code (0, 1 or 2) that both code and
 * getCode expose.
 */
package com.selrelix.selrelix_sdk.encryptor.encryption.api;

public enum TypeEncrypt {

    AES(0),
    AES_GCM_NOPADDING(1),
    AES_256_GCM_NOPADDING(2);

    public final int code;

    TypeEncrypt(int code){
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
