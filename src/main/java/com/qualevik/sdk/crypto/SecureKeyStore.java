/*
 * Declares operations on keys kept under a name: create a key pair or secret key, check for it,
 * fetch it, or remove it. The key can also be used to sign, verify, encrypt or decrypt data.
 * Further queries return attestation data as a String, a Date, and whether the key is held in
 * hardware.
 */
package com.qualevik.sdk.crypto;

import java.security.PublicKey;
import java.util.Date;

import javax.crypto.SecretKey;

public interface SecureKeyStore {
    void createKeyPair(String name) throws Exception;
    void createSecretKey(String name) throws Exception;
    boolean hasKey(String name) throws Exception;
    SecretKey getSecretKey(String name) throws Exception;
    PublicKey getPublicKey(String name) throws Exception;
    boolean removeKey(String name) throws Exception;
    byte[] sign(String name, byte[] data) throws Exception;
    boolean verify(String name, byte[] data, byte[] signature) throws Exception;
    String getKeyAttestationData(String name) throws Exception;
    byte[] encrypt(String name, byte[] data) throws Exception;
    byte[] decrypt(String name, byte[] data) throws Exception;
    Date getDate(String keyName) throws Exception;
    boolean isStoredInHardware(String keyName) throws Exception;
}
