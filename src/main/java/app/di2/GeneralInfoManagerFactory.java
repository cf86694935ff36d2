/*
 * Dagger Factory for the general-info manager. get() resolves the container repository,
 * application info and device recognition from three providers in that order. It passes them
 * through provideGeneralInfoManager to AppModule.createGeneralInfoManager, whose parameter order
 * matches. A null return from the module becomes an exception via checkNotNullFromProvides instead
 * of being injected. The module builds a new PersistenceGeneralInfoManagerImp on each call and the
 * factory keeps none, so every get() yields a fresh manager.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.device.PersistenceGeneralInfoManager;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;
import com.selrelix.selrelix_sdk.data.utils.MobileApplicationInfo;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralInfoManagerFactory implements Factory<PersistenceGeneralInfoManager> {
  private final AppModule module;

  private final Provider<SdkContainerRepository> repositoryProvider;

  private final Provider<MobileApplicationInfo> infoProvider;

  private final Provider<DeviceRecognition> recognitionProvider;

  public GeneralInfoManagerFactory(AppModule module, Provider<SdkContainerRepository> repositoryProvider,
      Provider<MobileApplicationInfo> infoProvider, Provider<DeviceRecognition> recognitionProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.infoProvider = infoProvider;
    this.recognitionProvider = recognitionProvider;
  }

  /**
   * Static entry point for callers that already hold all three dependencies and need no providers.
   */
  public static PersistenceGeneralInfoManager provideGeneralInfoManager(AppModule module,
      SdkContainerRepository repository, MobileApplicationInfo info, DeviceRecognition recognition) {
    return Preconditions.checkNotNullFromProvides(module.createGeneralInfoManager(repository, info, recognition));
  }

  public static GeneralInfoManagerFactory create(AppModule module,
      Provider<SdkContainerRepository> repositoryProvider,
      Provider<MobileApplicationInfo> infoProvider,
      Provider<DeviceRecognition> recognitionProvider) {
    return new GeneralInfoManagerFactory(module, repositoryProvider, infoProvider, recognitionProvider);
  }

  @Override
  public PersistenceGeneralInfoManager get() {
    return provideGeneralInfoManager(module, repositoryProvider.get(), infoProvider.get(), recognitionProvider.get());
  }
}
