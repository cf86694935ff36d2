/*
 * Encrypts or decrypts a byte array with a caller-supplied java.security.Key, reporting failures
 * as SDKException.
 */
package com.selrelix.selrelix_sdk.encryptor.encryption.api;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

import java.security.Key;

public interface KeyBasedEncryptor {
    byte[] encrypt(byte[] input, Key key) throws SDKException;
    byte[] decrypt(byte[] input, Key key) throws SDKException;
}
