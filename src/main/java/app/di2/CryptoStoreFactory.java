/*
 * Supplies a FaceConfigReceiver by calling AuthServicesModule.createFaceConfigReceiverImpl with
 * encrypted persistence, a Messenger and a Logger2. Each get() reads the three providers afresh,
 * casts them and forwards them in that fixed order. A null receiver from the module raises a
 * NullPointerException.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import javax.inject.Provider;

import app.ui.Logger2;
import app.ui.Messenger;
import faceconfig.FaceConfigReceiver;

/**
 * Factory for FaceConfigReceiver.
 */
public final class CryptoStoreFactory implements dagger.internal.Factory {
    private final AuthServicesModule module;
    private final Provider encryptedProvider;
    /**
     * This provider must deliver a Messenger; get() casts its value to that type and passes it as
     * configService.
     */
    private final Provider keyProvider;
    /**
     * Delivers the Logger2, which get() casts and passes last.
     */
    private final Provider clockProvider;

    public CryptoStoreFactory(AuthServicesModule module, Provider encryptedProvider, Provider keyProvider, Provider clockProvider) {
        this.module = module;
        this.encryptedProvider = encryptedProvider;
        this.keyProvider = keyProvider;
        this.clockProvider = clockProvider;
    }

    public static CryptoStoreFactory create(AuthServicesModule module, Provider encryptedProvider, Provider keyProvider, Provider clockProvider) {
        return new CryptoStoreFactory(module, encryptedProvider, keyProvider, clockProvider);
    }

    public static FaceConfigReceiver provideFaceConfigReceiver(AuthServicesModule module, PersistenceEncrypted encryptedPersistence, Messenger configService, Logger2 logger) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFaceConfigReceiverImpl(encryptedPersistence, configService, logger));
    }

    @Override
    public FaceConfigReceiver get() {
        return provideFaceConfigReceiver(module, (PersistenceEncrypted) this.encryptedProvider.get(), (Messenger) this.keyProvider.get(), (Logger2) this.clockProvider.get());
    }
}
