/*
 * Supplies the SdkContainerRepository by passing the encrypted persistence from its provider to
 * AppModule.createRepository. get resolves the persistence on each call and delegates to the
 * static provideSdkContainerRepository, which turns a null result into a NullPointerException.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import javax.inject.Provider;

public final class SdkContainerRepositoryFactory implements dagger.internal.Factory {
    private final AppModule component;

    private final Provider<PersistenceEncrypted> encryptedPersistenceProvider;

    public SdkContainerRepositoryFactory(AppModule component,
                                         Provider<PersistenceEncrypted> encryptedPersistenceProvider) {
        this.component = component;
        this.encryptedPersistenceProvider = encryptedPersistenceProvider;
    }

    @Override
    public SdkContainerRepository get() {
        // Nothing is kept between calls: each get calls createRepository again, so if one
        // repository must be shared, that has to come from the module method or from a caching
        // wrapper around this factory.
        return provideSdkContainerRepository(component, encryptedPersistenceProvider.get());
    }

    public static SdkContainerRepository provideSdkContainerRepository(AppModule instance,
                                                                       PersistenceEncrypted encryptedPersistence) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRepository(encryptedPersistence));
    }

    public static SdkContainerRepositoryFactory create(AppModule component,
                                                       Provider<PersistenceEncrypted> encryptedPersistenceProvider) {
        return new SdkContainerRepositoryFactory(component, encryptedPersistenceProvider);
    }
}
