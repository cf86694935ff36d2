/*
 * Contract for encrypting clear text to a string and back, with failures reported as SDKException.
 */
package com.selrelix.selrelix_sdk.encryptor.legacy.api;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

public interface SecretKeyEncryptor {

    String decrypt(String encryptText) throws SDKException;

    String encrypt(String clearData) throws SDKException;

}
