/*
 * Contract for RSA keys: fetching a pair by an int client value, creating and saving keys under a
 * file name and alias protected by a secret and an extra Key, reading either the private or the
 * public half back from a file, and removing a key.
 */
package com.selrelix.selrelix_sdk.encryptor.encryption.api;

import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public interface RsaKeysManager {
    RSAKeyPair getRSAPairKey(int client);
    void createRSAPairKey(final RSAKeyPair keyPair, String fileName, String alias, String keySecret, Key publicKey) throws InvalidKeyException;
    void saveRSAKey(final String type,String alias, final String secret, final String rsaPrivateKey);
    RSAPrivateKey readRSAPrivateKeyFromFile(String fileName, String keySecret, Key publicKey);
    RSAPublicKey readRSAPublicKeyFromFile(String fileName, String keySecret, Key publicKey);
    boolean removeKey(String fileName, String alias);
}
