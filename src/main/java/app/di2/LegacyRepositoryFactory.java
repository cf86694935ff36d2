/*
 * Dagger Factory for the legacy container repository, typed as the concrete
 * SdkContainerRepositoryLegacyImp and built on plain Persistence rather than PersistenceEncrypted.
 * get() resolves persistence, device recognition and application info and passes them, in that
 * order, through provideLegacyRepository to AppModule.createLegacyRepository. That method reorders
 * them for the repository constructor, which takes recognition first. Each get() builds a new
 * repository, and a null result throws.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepositoryLegacyImp;
import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.data.utils.MobileApplicationInfo;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LegacyRepositoryFactory implements Factory<SdkContainerRepositoryLegacyImp> {
  private final AppModule module;

  private final Provider<Persistence> persistenceProvider;

  private final Provider<DeviceRecognition> recognitionProvider;

  private final Provider<MobileApplicationInfo> infoProvider;

  public LegacyRepositoryFactory(AppModule module, Provider<Persistence> persistenceProvider,
      Provider<DeviceRecognition> recognitionProvider, Provider<MobileApplicationInfo> infoProvider) {
    this.module = module;
    this.persistenceProvider = persistenceProvider;
    this.recognitionProvider = recognitionProvider;
    this.infoProvider = infoProvider;
  }

  public static SdkContainerRepositoryLegacyImp provideLegacyRepository(AppModule module,
      Persistence persistence, DeviceRecognition recognition, MobileApplicationInfo info) {
    return Preconditions.checkNotNullFromProvides(module.createLegacyRepository(persistence, recognition, info));
  }

  public static LegacyRepositoryFactory create(AppModule module, Provider<Persistence> persistenceProvider,
      Provider<DeviceRecognition> recognitionProvider, Provider<MobileApplicationInfo> infoProvider) {
    return new LegacyRepositoryFactory(module, persistenceProvider, recognitionProvider, infoProvider);
  }

  @Override
  public SdkContainerRepositoryLegacyImp get() {
    return provideLegacyRepository(module, persistenceProvider.get(), recognitionProvider.get(), infoProvider.get());
  }
}
