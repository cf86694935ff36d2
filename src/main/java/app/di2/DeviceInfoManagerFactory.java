/*
 * Creates the PersistenceDeviceInfoManager through AppModule from an SdkContainerRepository and a
 * DeviceIDProvider. The two providers are resolved only inside get(), cast, and passed in that
 * order to createDeviceInfoManager. A null from the module is rejected with a
 * NullPointerException. The result is the same type that DeviceInfoRegistryFactory takes as its
 * second input.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.device.DeviceIDProvider;
import com.selrelix.selrelix_sdk.data.device.PersistenceDeviceInfoManager;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;

import javax.inject.Provider;

/**
 * Factory for PersistenceDeviceInfoManager.
 */
public final class DeviceInfoManagerFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final Provider sdkContainerRepositoryProvider;
    /**
     * Must yield a DeviceIDProvider; get() casts the value and fails with a ClassCastException
     * otherwise.
     */
    private final Provider deviceIdProviderProvider;

    public DeviceInfoManagerFactory(AppModule module, Provider sdkContainerRepositoryProvider, Provider deviceIdProviderProvider) {
        this.module = module;
        this.sdkContainerRepositoryProvider = sdkContainerRepositoryProvider;
        this.deviceIdProviderProvider = deviceIdProviderProvider;
    }

    public static PersistenceDeviceInfoManager provideDeviceInfoManager(AppModule module, SdkContainerRepository sdkContainerRepository, DeviceIDProvider deviceIdProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDeviceInfoManager(sdkContainerRepository, deviceIdProvider));
    }

    public static DeviceInfoManagerFactory create(AppModule module, Provider sdkContainerRepositoryProvider, Provider deviceIdProviderProvider) {
        return new DeviceInfoManagerFactory(module, sdkContainerRepositoryProvider, deviceIdProviderProvider);
    }

    @Override
    public PersistenceDeviceInfoManager get() {
        return provideDeviceInfoManager(module, (SdkContainerRepository) this.sdkContainerRepositoryProvider.get(), (DeviceIDProvider) this.deviceIdProviderProvider.get());
    }
}
