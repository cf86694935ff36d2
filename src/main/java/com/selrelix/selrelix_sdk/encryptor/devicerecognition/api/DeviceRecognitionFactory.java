/*
 * Assembles a DeviceRecognition by passing a new KeyProvider and the key-based encryptor from
 * EncryptorFactory into a SecretKeyEncryptorImpl. That encryptor, together with the caller's
 * encrypted persistence, goes to a DeviceFingerprintProvider, which is the returned
 * implementation.
 */
package com.selrelix.selrelix_sdk.encryptor.devicerecognition.api;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.KeyBasedEncryptor;
import com.selrelix.selrelix_sdk.encryptor.legacy.api.EncryptorFactory;

import app.auth2.DeviceFingerprintProvider;

import keyprovider.KeyProvider;

import app.registration2.SecretKeyEncryptorImpl;

/**
 * This factory will construct an instance that is capable
 * to manage the new device fingerprint scheme
 */
public class DeviceRecognitionFactory {

    /**
     * Each call builds new KeyProvider, SecretKeyEncryptorImpl and DeviceFingerprintProvider
     * objects, while the persistence instance is passed through as given.
     */
    public static DeviceRecognition getNewDeviceRecognitionInstance(final PersistenceEncrypted persistenceEncrypted) {

        final KeyProvider keyProvider = new KeyProvider();
        final KeyBasedEncryptor keyBasedEncryptor = EncryptorFactory.getKeyBasedEncryptor();
        final SecretKeyEncryptorImpl secretKeyEncryptor = new SecretKeyEncryptorImpl(keyProvider, keyBasedEncryptor);

        return new DeviceFingerprintProvider(persistenceEncrypted, secretKeyEncryptor);
    }
}
