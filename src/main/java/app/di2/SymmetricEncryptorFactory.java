/*
 * Dagger Factory for the CryptoApi: get() resolves the Context, device recognition, files handler,
 * a Key and the AES-GCM encryptor, then passes them to AppModule.createEncryptorService. There the
 * key becomes the symmetric encryptor. That encryptor, with the Context and files handler, builds
 * the RSA encryptor, and everything goes into a CryptoManager along with device recognition.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AesGcmEncryptor;
import com.selrelix.selrelix_sdk.encryptor.legacy.files.FilesHandler;

import java.security.Key;

import javax.inject.Provider;

import crypto.CryptoApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymmetricEncryptorFactory implements Factory<CryptoApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceRecognition> recognitionProvider;

  private final Provider<FilesHandler> handlerProvider;

  /**
   * Supplies the Key that becomes the symmetric encryptor; if this provider throws, as
   * AppModule.createFingerprintKey does on a bad hex string, get() throws too.
   */
  private final Provider<Key> keyProvider;

  private final Provider<AesGcmEncryptor> encryptorProvider;

  public SymmetricEncryptorFactory(AppModule module, Provider<Context> contextProvider,
      Provider<DeviceRecognition> recognitionProvider, Provider<FilesHandler> handlerProvider,
      Provider<Key> keyProvider, Provider<AesGcmEncryptor> encryptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.recognitionProvider = recognitionProvider;
    this.handlerProvider = handlerProvider;
    this.keyProvider = keyProvider;
    this.encryptorProvider = encryptorProvider;
  }

  public static SymmetricEncryptorFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<DeviceRecognition> recognitionProvider, Provider<FilesHandler> handlerProvider,
      Provider<Key> keyProvider, Provider<AesGcmEncryptor> encryptorProvider) {
    return new SymmetricEncryptorFactory(module, contextProvider, recognitionProvider, handlerProvider, keyProvider, encryptorProvider);
  }

  public static CryptoApi provideSymmetricEncryptor(AppModule module, Context context,
      DeviceRecognition recognition, FilesHandler handler, Key key, AesGcmEncryptor encryptor) {
    return Preconditions.checkNotNullFromProvides(module.createEncryptorService(context, recognition, handler, key, encryptor));
  }

  @Override
  public CryptoApi get() {
    // Every get() resolves all five providers again and yields a new CryptoManager, since neither
    // this factory nor the module keeps one.
    return provideSymmetricEncryptor(module, contextProvider.get(), recognitionProvider.get(), handlerProvider.get(), keyProvider.get(), encryptorProvider.get());
  }
}
