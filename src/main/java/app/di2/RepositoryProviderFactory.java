/*
 * Produces the QrAuthenticationService, which AppModule2.provideQrAuthenticationService builds as
 * a new QrAuthenticationServiceImpl from a Context, a CryptoApi, encrypted persistence, an
 * AccountKeyStore and an AdditionalInfoSink. get pulls one value from each of its five providers
 * and passes them to the static provideRepository, which rejects a null result.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import crypto.CryptoApi;
import additionalinfo.AdditionalInfoSink;
import account.AccountKeyStore;
import qr.auth.QrAuthenticationService;

import javax.inject.Provider;

public final class RepositoryProviderFactory implements dagger.internal.Factory {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this supplies the CryptoApi, which becomes the module's crypto argument.
   */
  private final Provider<CryptoApi> configProvider;

  private final Provider<PersistenceEncrypted> encryptedProvider;

  private final Provider<AccountKeyStore> storeProvider;

  /**
   * Supplies the AdditionalInfoSink that becomes the QR service's additional-info collector.
   */
  private final Provider<AdditionalInfoSink> credentialsProvider;

  public RepositoryProviderFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<CryptoApi> configProvider, Provider<PersistenceEncrypted> encryptedProvider,
      Provider<AccountKeyStore> storeProvider,
      Provider<AdditionalInfoSink> credentialsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.encryptedProvider = encryptedProvider;
    this.storeProvider = storeProvider;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public QrAuthenticationService get() {
    // Providers are read in constructor order on every call, and the module creates a new
    // QrAuthenticationServiceImpl each time, so two calls to get yield two distinct services.
    return provideRepository(module, contextProvider.get(), configProvider.get(), encryptedProvider.get(), storeProvider.get(), credentialsProvider.get());
  }

  public static QrAuthenticationService provideRepository(AppModule2 instance, Context context,
      CryptoApi config, PersistenceEncrypted encrypted, AccountKeyStore store,
      AdditionalInfoSink credentials) {
    // A null service from the module surfaces as a NullPointerException rather than being
    // returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideQrAuthenticationService(context, config, encrypted, store, credentials));
  }

  public static RepositoryProviderFactory create(AppModule2 module,
      Provider<Context> contextProvider, Provider<CryptoApi> configProvider,
      Provider<PersistenceEncrypted> encryptedProvider, Provider<AccountKeyStore> storeProvider,
      Provider<AdditionalInfoSink> credentialsProvider) {
    return new RepositoryProviderFactory(module, contextProvider, configProvider, encryptedProvider, storeProvider, credentialsProvider);
  }
}
