/*
 * Encryption failure that uses the given text unchanged as its exception message.
 */
package com.selrelix.selrelix_sdk.encryptor.exceptions;

public class EncryptionException extends SDKException {
    public EncryptionException(final String cause) {
        super(cause);
    }
}
