/*
 * Declares encrypt and decrypt over byte arrays or streams, each under a given SecretKey, plus
 * getSecretKey, which builds a SecretKey from a password and a salt.
 */
package com.qualevik.sdk.crypto;

import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.SecretKey;

public interface Cryptography {
    byte[] encrypt(byte[] input, SecretKey secretKey) throws Exception;
    byte[] encrypt(InputStream input, OutputStream output, SecretKey secretKey) throws Exception;
    byte[] decrypt(byte[] input, SecretKey secretKey) throws Exception;
    byte[] decrypt(InputStream input, OutputStream output, SecretKey secretKey) throws Exception;
    SecretKey getSecretKey(String password,  byte[] salt) throws Exception;
}
