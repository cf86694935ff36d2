/*
 * Builds two account stores over encrypted persistence: a PersistedAccountStore as the
 * AccountContainerStore, and a NamedAccountRepository, which also takes device recognition, as the
 * PushAccountStore.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import app.accounts.AccountContainerStore;
import app.accounts.NamedAccountRepository;
import app.accounts.PersistedAccountStore;
import app.accounts.PushAccountStore;

public class EncryptedStorageModule {
    public AccountContainerStore createDeviceKeyStore(PersistenceEncrypted persistence) {
        return new PersistedAccountStore(persistence);
    }

    /**
     * Package-private, so it is reached through RecognitionStoreFactory in this package rather
     * than from outside app.di2.
     */
    PushAccountStore createRecognitionStore(
            PersistenceEncrypted persistence,
            DeviceRecognition deviceRecognition) {
        return new NamedAccountRepository(persistence, deviceRecognition);
    }
}
