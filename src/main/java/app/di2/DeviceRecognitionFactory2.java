/*
 * Supplies the DeviceRecognition that AppModule builds from encrypted persistence. Each get()
 * reads the persistence provider, casts it to PersistenceEncrypted and hands it to
 * createDeviceRecognition, and a null result becomes a NullPointerException. The DeviceRecognition
 * it yields is the input type EncryptionKeyFactory needs to derive its Key.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import javax.inject.Provider;

/**
 * Factory for DeviceRecognition.
 */
public final class DeviceRecognitionFactory2 implements dagger.internal.Factory {
    private final AppModule module;
    /**
     * get() casts this value to PersistenceEncrypted without a check.
     */
    private final Provider persistenceProvider;

    public DeviceRecognitionFactory2(AppModule module, Provider persistenceProvider) {
        this.module = module;
        this.persistenceProvider = persistenceProvider;
    }

    public static DeviceRecognition provideDeviceRecognition(AppModule module, PersistenceEncrypted encryptedPersistence) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDeviceRecognition(encryptedPersistence));
    }

    public static DeviceRecognitionFactory2 create(AppModule module, Provider persistenceProvider) {
        return new DeviceRecognitionFactory2(module, persistenceProvider);
    }

    @Override
    public DeviceRecognition get() {
        return provideDeviceRecognition(module, (PersistenceEncrypted) persistenceProvider.get());
    }
}
