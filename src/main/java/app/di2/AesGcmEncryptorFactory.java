/*
 * Supplies the AesGcmEncryptor that AppModule builds, and wraps the module call so a null result
 * fails at once instead of later. An instance holds only the module, and the static method serves
 * callers that already have it.
 */
package app.di2;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.AesGcmEncryptor;

/**
 * Factory for AesGcmEncryptor.
 */
public final class AesGcmEncryptorFactory implements dagger.internal.Factory {
    private final AppModule module;

    public AesGcmEncryptorFactory(AppModule module) {
        this.module = module;
    }

    public static AesGcmEncryptor provideAesGcmEncryptor(AppModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createAesGcmEncryptor());
    }

    public static AesGcmEncryptorFactory create(AppModule module) {
        return new AesGcmEncryptorFactory(module);
    }

    @Override
    public AesGcmEncryptor get() {
        return provideAesGcmEncryptor(module);
    }
}
