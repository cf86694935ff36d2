package com.selrelix.selrelix_sdk.encryptor.encryption.api;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.DataCryptoModel;

import java.security.Key;

/**
 * AES-GCM encryption that returns a DataCryptoModel to pass back to decrypt.
 */
public interface AesGcmEncryptor {
    DataCryptoModel encrypt(byte[] data, Key key) throws SDKException;

    /***
     * This additionalData should be used when you want to strengthen your encryption,
     * in order to get from the right encryption the right decrypted data you should
     * provide to this function the exactly same *additionalData* that were provided in the encryption step.
     * @param data data to encrypt
     * @param key key to use for the encryption
     * @param aad aad that will strengthen your encryption.
     * @return model encrypted
     * @throws SDKException exception
     */
    DataCryptoModel encrypt(byte[] data, Key key, byte[] aad) throws SDKException;
    byte[] decrypt(DataCryptoModel dataCryptoModel, Key key) throws SDKException;
}
