/*
 * Dagger Factory for the PushAccountStore, built by EncryptedStorageModule.createRecognitionStore
 * from encrypted persistence and device recognition. get() resolves both providers and goes
 * through the static provideRecognitionStore, which lives in this package and so can reach the
 * package-private module method. The module returns a new NamedAccountRepository per call, so each
 * get() yields a fresh store, and a null return throws via checkNotNullFromProvides.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import javax.inject.Provider;

import app.accounts.PushAccountStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecognitionStoreFactory implements Factory<PushAccountStore> {
  private final EncryptedStorageModule module;

  private final Provider<PersistenceEncrypted> encryptedProvider;

  private final Provider<DeviceRecognition> recognitionProvider;

  public RecognitionStoreFactory(EncryptedStorageModule module,
      Provider<PersistenceEncrypted> encryptedProvider,
      Provider<DeviceRecognition> recognitionProvider) {
    this.module = module;
    this.encryptedProvider = encryptedProvider;
    this.recognitionProvider = recognitionProvider;
  }

  public static RecognitionStoreFactory create(EncryptedStorageModule module,
      Provider<PersistenceEncrypted> encryptedProvider,
      Provider<DeviceRecognition> recognitionProvider) {
    return new RecognitionStoreFactory(module, encryptedProvider, recognitionProvider);
  }

  public static PushAccountStore provideRecognitionStore(EncryptedStorageModule module,
      PersistenceEncrypted encrypted, DeviceRecognition recognition) {
    return Preconditions.checkNotNullFromProvides(module.createRecognitionStore(encrypted, recognition));
  }

  @Override
  public PushAccountStore get() {
    return provideRecognitionStore(module, encryptedProvider.get(), recognitionProvider.get());
  }
}
