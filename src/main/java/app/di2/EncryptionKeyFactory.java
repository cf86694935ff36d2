/*
 * Derives a java.security.Key through AppModule.createFingerprintKey from a DeviceRecognition
 * instance. The recognition provider is resolved inside get() on every call, so the key depends on
 * whatever DeviceRecognition the graph supplies at that moment. A null key fails at once with a
 * NullPointerException from checkNotNullFromProvides.
 */
package app.di2;

import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import java.security.Key;

import javax.inject.Provider;

/**
 * Factory for Key.
 */
public final class EncryptionKeyFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final Provider recognitionProvider;

    public EncryptionKeyFactory(AppModule module, Provider recognitionProvider) {
        this.module = module;
        this.recognitionProvider = recognitionProvider;
    }

    public static EncryptionKeyFactory create(AppModule module, Provider recognitionProvider) {
        return new EncryptionKeyFactory(module, recognitionProvider);
    }

    public static Key provideFingerprintKey(AppModule module, DeviceRecognition deviceRecognitionSdk) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFingerprintKey(deviceRecognitionSdk));
    }

    @Override
    public Key get() {
        return provideFingerprintKey(module, (DeviceRecognition) this.recognitionProvider.get());
    }
}
