/*
 * Provides the AdditionalInfoSink that AppModule builds from encrypted persistence. Each time
 * get() runs, the persistence provider is read, cast and passed to createAdditionalInfoSink, and
 * checkNotNullFromProvides rejects a null result with a NullPointerException. The sink is the same
 * type that AuthServicesModule.createFaceAuthManager and PushAuthenticatorFactory take as input.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import javax.inject.Provider;

import additionalinfo.AdditionalInfoSink;

/**
 * Factory for AdditionalInfoSink.
 */
public final class EventBusFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final Provider encryptedProvider;

    public EventBusFactory(AppModule module, Provider encryptedProvider) {
        this.module = module;
        this.encryptedProvider = encryptedProvider;
    }

    public static AdditionalInfoSink provideAdditionalInfoSink(AppModule module, PersistenceEncrypted encryptedPersistence) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createAdditionalInfoSink(encryptedPersistence));
    }

    public static EventBusFactory create(AppModule module, Provider encryptedProvider) {
        return new EventBusFactory(module, encryptedProvider);
    }

    @Override
    public AdditionalInfoSink get() {
        return provideAdditionalInfoSink(module, (PersistenceEncrypted) this.encryptedProvider.get());
    }
}
