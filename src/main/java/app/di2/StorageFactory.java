/*
 * Supplies a LegacyStore that EncryptorModule creates from an Android Context. Every get() reads
 * the context provider, casts the value and passes it to createLegacyStore, and a null store from
 * the module raises a NullPointerException. The module here is EncryptorModule rather than
 * AppModule.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import legacystore.LegacyStore;

/**
 * Factory for LegacyStore.
 */
public final class StorageFactory implements dagger.internal.Factory {
    private final EncryptorModule module;
    private final Provider contextProvider;

    public StorageFactory(EncryptorModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StorageFactory create(EncryptorModule module, Provider contextProvider) {
        return new StorageFactory(module, contextProvider);
    }

    public static LegacyStore provideLegacyStore(EncryptorModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLegacyStore(context));
    }

    @Override
    public LegacyStore get() {
        return provideLegacyStore(module, (Context) this.contextProvider.get());
    }
}
