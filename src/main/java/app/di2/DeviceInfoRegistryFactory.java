/*
 * Assembles a DeviceDataSource from four persistence managers (badge number, device info, general
 * info and push provider) via AppModule.createDeviceStateManager. It keeps one provider per
 * manager, and on each get() it reads all four, casts them and passes them in that fixed order.
 * The constructor, create and get must therefore keep matching parameter order. A null from the
 * module raises a NullPointerException.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.device.PersistenceBadgeNumberManager;
import com.selrelix.selrelix_sdk.data.device.PersistenceDeviceInfoManager;
import com.selrelix.selrelix_sdk.data.device.PersistenceGeneralInfoManager;
import com.selrelix.selrelix_sdk.data.device.PersistencePushProviderManager;

import javax.inject.Provider;

import app.device.DeviceDataSource;

/**
 * Factory for DeviceDataSource.
 */
public final class DeviceInfoRegistryFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final Provider badgeNumberManagerProvider;
    private final Provider deviceInfoManagerProvider;
    private final Provider generalInfoManagerProvider;
    private final Provider pushProviderManagerProvider;

    /**
     * Arguments must arrive in the same order as provideDeviceStateManager's parameters, since
     * get() maps each field to its matching position; two swapped providers would show up only as
     * a ClassCastException at get().
     */
    public DeviceInfoRegistryFactory(AppModule module, Provider badgeNumberManagerProvider, Provider deviceInfoManagerProvider, Provider generalInfoManagerProvider, Provider pushProviderManagerProvider) {
        this.module = module;
        this.badgeNumberManagerProvider = badgeNumberManagerProvider;
        this.deviceInfoManagerProvider = deviceInfoManagerProvider;
        this.generalInfoManagerProvider = generalInfoManagerProvider;
        this.pushProviderManagerProvider = pushProviderManagerProvider;
    }

    public static DeviceDataSource provideDeviceStateManager(AppModule module, PersistenceBadgeNumberManager badgeNumberManager, PersistenceDeviceInfoManager deviceInfoManager, PersistenceGeneralInfoManager generalInfoManager, PersistencePushProviderManager pushProviderManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDeviceStateManager(badgeNumberManager, deviceInfoManager, generalInfoManager, pushProviderManager));
    }

    public static DeviceInfoRegistryFactory create(AppModule module, Provider badgeNumberManagerProvider, Provider deviceInfoManagerProvider, Provider generalInfoManagerProvider, Provider pushProviderManagerProvider) {
        return new DeviceInfoRegistryFactory(module, badgeNumberManagerProvider, deviceInfoManagerProvider, generalInfoManagerProvider, pushProviderManagerProvider);
    }

    @Override
    public DeviceDataSource get() {
        // All four providers are read on every call, so each input is resolved again whenever a
        // DeviceDataSource is requested.
        return provideDeviceStateManager(module, (PersistenceBadgeNumberManager) badgeNumberManagerProvider.get(), (PersistenceDeviceInfoManager) deviceInfoManagerProvider.get(), (PersistenceGeneralInfoManager) generalInfoManagerProvider.get(), (PersistencePushProviderManager) pushProviderManagerProvider.get());
    }
}
