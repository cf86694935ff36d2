/*
 * Supplies the AccountContainerStore that EncryptedStorageModule builds from encrypted
 * persistence. Each get() reads the persistence provider, casts it and calls createDeviceKeyStore,
 * so the store depends only on that persistence. A null result raises a NullPointerException.
 * AccountContainerStore is an input that both AuthRepositoryFactory and TransactionStoreFactory
 * consume.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import javax.inject.Provider;

import app.accounts.AccountContainerStore;

/**
 * Factory for AccountContainerStore.
 */
public final class KeyStoreFactory implements dagger.internal.Factory {
    /**
     * Unlike most factories here, this one uses an EncryptedStorageModule as its module, not
     * AppModule.
     */
    private final EncryptedStorageModule keyModule;
    private final Provider encryptedProvider;

    public KeyStoreFactory(EncryptedStorageModule keyModule, Provider encryptedProvider) {
        this.keyModule = keyModule;
        this.encryptedProvider = encryptedProvider;
    }

    public static KeyStoreFactory create(EncryptedStorageModule keyModule, Provider encryptedProvider) {
        return new KeyStoreFactory(keyModule, encryptedProvider);
    }

    public static AccountContainerStore provideDeviceKeyStore(EncryptedStorageModule keyModule, PersistenceEncrypted persistenceEncrypted) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(keyModule.createDeviceKeyStore(persistenceEncrypted));
    }

    @Override
    public AccountContainerStore get() {
        return provideDeviceKeyStore(keyModule, (PersistenceEncrypted) this.encryptedProvider.get());
    }
}
