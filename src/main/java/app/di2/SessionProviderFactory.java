/*
 * Builds the TransactionProcessor through AppModule.createTransactionProcessor from seven
 * collaborators: crypto, device recognition, account keys, a Messenger, encrypted persistence, an
 * HTTP transport and an additional-info sink. get reads each provider once per call in that order
 * and forwards the values to the static provideAccountSession, which rejects a null result. The
 * resulting processor is the type AppModule2.provideTransactionService wraps, together with an
 * AuthHandler, into a TransactionService.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import app.http.HttpTransport;
import additionalinfo.AdditionalInfoSink;
import account.AccountKeyStore;
import app.transaction2.TransactionProcessor;
import app.ui.Messenger;
import crypto.CryptoApi;

import javax.inject.Provider;

public final class SessionProviderFactory implements dagger.internal.Factory {
  private final AppModule component;

  /**
   * Despite its name, this supplies the CryptoApi, the module's first argument.
   */
  private final Provider<CryptoApi> configProvider;

  private final Provider<DeviceRecognition> recognitionProvider;

  private final Provider<AccountKeyStore> storeProvider;

  /**
   * Despite its name, this supplies the Messenger, passed to the module as the fourth argument.
   */
  private final Provider<Messenger> keyProvider;

  private final Provider<PersistenceEncrypted> encryptedProvider;

  /**
   * Supplies the HttpTransport, passed as the sixth module argument.
   */
  private final Provider<HttpTransport> settingsProvider;

  /**
   * Supplies the AdditionalInfoSink, passed as the last module argument.
   */
  private final Provider<AdditionalInfoSink> helperProvider;

  public SessionProviderFactory(AppModule component, Provider<CryptoApi> configProvider,
      Provider<DeviceRecognition> recognitionProvider, Provider<AccountKeyStore> storeProvider,
      Provider<Messenger> keyProvider, Provider<PersistenceEncrypted> encryptedProvider,
      Provider<HttpTransport> settingsProvider,
      Provider<AdditionalInfoSink> helperProvider) {
    this.component = component;
    this.configProvider = configProvider;
    this.recognitionProvider = recognitionProvider;
    this.storeProvider = storeProvider;
    this.keyProvider = keyProvider;
    this.encryptedProvider = encryptedProvider;
    this.settingsProvider = settingsProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public TransactionProcessor get() {
    // Nothing is cached, so every get resolves all seven providers again and calls the module
    // method again.
    return provideAccountSession(component, configProvider.get(), recognitionProvider.get(), storeProvider.get(), keyProvider.get(), encryptedProvider.get(), settingsProvider.get(), helperProvider.get());
  }

  public static TransactionProcessor provideAccountSession(AppModule instance, CryptoApi config,
      DeviceRecognition recognition, AccountKeyStore store, Messenger key,
      PersistenceEncrypted encrypted, HttpTransport settings, AdditionalInfoSink helper) {
    // A null processor from createTransactionProcessor becomes a NullPointerException instead of
    // reaching the caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTransactionProcessor(config, recognition, store, key, encrypted, settings, helper));
  }

  public static SessionProviderFactory create(AppModule component,
      Provider<CryptoApi> configProvider, Provider<DeviceRecognition> recognitionProvider,
      Provider<AccountKeyStore> storeProvider, Provider<Messenger> keyProvider,
      Provider<PersistenceEncrypted> encryptedProvider, Provider<HttpTransport> settingsProvider,
      Provider<AdditionalInfoSink> helperProvider) {
    return new SessionProviderFactory(component, configProvider, recognitionProvider, storeProvider, keyProvider, encryptedProvider, settingsProvider, helperProvider);
  }
}
