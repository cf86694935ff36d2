/*
 * Decryption failure whose message is the given cause prefixed with "Cannot decrypt the data: ".
 */
package com.selrelix.selrelix_sdk.encryptor.exceptions;

public class DecryptionException extends SDKException {

    public DecryptionException(final String cause) {
        super("Cannot decrypt the data: " + cause);
    }
}
