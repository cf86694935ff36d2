/*
 * SDKException subtype built from a message alone, so its code stays 0.
 */
package com.selrelix.selrelix_sdk.encryptor.exceptions;

public class SaveRsaKeyEncryption extends SDKException {

    public SaveRsaKeyEncryption(String message) {
        super(message);
    }
}
