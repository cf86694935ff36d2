/*
 * Produces a FaceUploadFactory through AuthServicesModule.createFaceUploadFactory from a
 * CryptoApi, a DeviceRecognition and a FaceTemplateStore. It uses the same module type as
 * ConfigProviderFactory, whose output type matches the keyProvider input, so that factory can
 * supply the template store. provideVerificationService rejects a null result, and create is a
 * static shorthand for the constructor.
 */
package app.di2;

import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import crypto.CryptoApi;
import facetemplate.FaceTemplateStore;
import faceupload.FaceUploadFactory;

import javax.inject.Provider;

public final class VerificationProviderFactory implements dagger.internal.Factory {
  private final AuthServicesModule module;

  /**
   * Supplies the CryptoApi, which is passed as the auth argument.
   */
  private final Provider<CryptoApi> authProvider;

  private final Provider<DeviceRecognition> recognitionProvider;

  private final Provider<FaceTemplateStore> keyProvider;

  public VerificationProviderFactory(AuthServicesModule module, Provider<CryptoApi> authProvider,
      Provider<DeviceRecognition> recognitionProvider, Provider<FaceTemplateStore> keyProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.recognitionProvider = recognitionProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public FaceUploadFactory get() {
    // The three providers are resolved in declaration order on every call; the config provider may
    // itself build a new FaceTemplateStore.
    return provideVerificationService(module, authProvider.get(), recognitionProvider.get(), keyProvider.get());
  }

  /**
   * The key argument is the FaceTemplateStore, not a cryptographic key, despite its name.
   */
  public static FaceUploadFactory provideVerificationService(AuthServicesModule instance,
      CryptoApi auth, DeviceRecognition recognition, FaceTemplateStore key) {
    // A null FaceUploadFactory from the module throws a NullPointerException here instead of being
    // returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createFaceUploadFactory(auth, recognition, key));
  }

  public static VerificationProviderFactory create(AuthServicesModule module,
      Provider<CryptoApi> authProvider, Provider<DeviceRecognition> recognitionProvider,
      Provider<FaceTemplateStore> keyProvider) {
    return new VerificationProviderFactory(module, authProvider, recognitionProvider, keyProvider);
  }
}
