/*
 * Supplies the PersistenceEncrypted that AppModule creates from an Android Context; many factories
 * here take this as input. Unlike the others, it returns the module's result directly, without
 * checkNotNullFromProvides, so a null from createEncryptedPersistence reaches callers instead of
 * failing here. Each get() reads the context provider again.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import javax.inject.Provider;

/**
 * Factory for PersistenceEncrypted.
 */
public final class PersistenceEncryptedFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final Provider contextProvider;

    public PersistenceEncryptedFactory(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PersistenceEncrypted provideEncryptedPersistence(AppModule module, Context context) {
        return module.createEncryptedPersistence(context);
    }

    public static PersistenceEncryptedFactory create(AppModule module, Provider contextProvider) {
        return new PersistenceEncryptedFactory(module, contextProvider);
    }

    @Override
    public PersistenceEncrypted get() {
        return provideEncryptedPersistence(module, (Context) this.contextProvider.get());
    }
}
