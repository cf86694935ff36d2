/*
 * Abstract holder of one static method that asks AppModule2 for NetworkSettings built from
 * encrypted persistence, a CryptoApi and a DeviceRecognition, and rejects a null result. The
 * result is the type that SessionFactory and SyncServiceFactory take as configService.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import crypto.CryptoApi;
import app.otp.model.NetworkSettings;

/**
 * Factory for NetworkSettings.
 */
public abstract class SecretStoreFactory implements dagger.internal.Factory {
    public static NetworkSettings provideRecognitionSession(AppModule2 module, PersistenceEncrypted persistenceEncrypted, CryptoApi requestSignedEncryptor, DeviceRecognition deviceRecognitionSdk) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecognitionSession(persistenceEncrypted, requestSignedEncryptor, deviceRecognitionSdk));
    }
}
