/*
 * Dagger Factory for the FaceAuthManager, built by AuthServicesModule.createFaceAuthManager from
 * six dependencies. These are the Context, encrypted persistence, a CryptoApi, a
 * FaceUploadFactory, a FaceConfigReceiver and an AdditionalInfoSink. get() resolves every provider
 * on each call and passes the results by position, so the order here must match the module
 * method's parameter order. The factory caches nothing and rejects a null result.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import javax.inject.Provider;

import faceupload.FaceUploadFactory;
import crypto.CryptoApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import faceauth.service.FaceAuthManager;
import faceconfig.FaceConfigReceiver;
import additionalinfo.AdditionalInfoSink;

public final class SdkServiceFactory implements Factory<FaceAuthManager> {
  private final AuthServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PersistenceEncrypted> encryptedProvider;

  private final Provider<CryptoApi> encryptorProvider;

  /**
   * Supplies the FaceUploadFactory, passed fourth to createFaceAuthManager.
   */
  private final Provider<FaceUploadFactory> keyProvider;

  /**
   * Supplies the FaceConfigReceiver, passed fifth.
   */
  private final Provider<FaceConfigReceiver> tokenProvider;

  /**
   * Supplies the AdditionalInfoSink, passed last.
   */
  private final Provider<AdditionalInfoSink> configProvider;

  public SdkServiceFactory(AuthServicesModule module, Provider<Context> contextProvider,
      Provider<PersistenceEncrypted> encryptedProvider, Provider<CryptoApi> encryptorProvider,
      Provider<FaceUploadFactory> keyProvider, Provider<FaceConfigReceiver> tokenProvider,
      Provider<AdditionalInfoSink> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.encryptedProvider = encryptedProvider;
    this.encryptorProvider = encryptorProvider;
    this.keyProvider = keyProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
  }

  public static SdkServiceFactory create(AuthServicesModule module, Provider<Context> contextProvider,
      Provider<PersistenceEncrypted> encryptedProvider, Provider<CryptoApi> encryptorProvider,
      Provider<FaceUploadFactory> keyProvider, Provider<FaceConfigReceiver> tokenProvider,
      Provider<AdditionalInfoSink> configProvider) {
    return new SdkServiceFactory(module, contextProvider, encryptedProvider, encryptorProvider, keyProvider, tokenProvider, configProvider);
  }

  public static FaceAuthManager provideSdkService(AuthServicesModule module, Context context,
      PersistenceEncrypted encrypted, CryptoApi encryptor, FaceUploadFactory key,
      FaceConfigReceiver token, AdditionalInfoSink config) {
    return Preconditions.checkNotNullFromProvides(module.createFaceAuthManager(context, encrypted, encryptor, key, token, config));
  }

  @Override
  public FaceAuthManager get() {
    return provideSdkService(module, contextProvider.get(), encryptedProvider.get(), encryptorProvider.get(), keyProvider.get(), tokenProvider.get(), configProvider.get());
  }
}
