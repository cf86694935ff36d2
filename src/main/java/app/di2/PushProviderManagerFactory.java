/*
 * Produces a PersistencePushProviderManager from a SdkContainerRepository and a DeviceRecognition
 * by delegating to AppModule.createPushProviderManager. get resolves both providers and calls the
 * static providePushProviderManager, which rejects a null result; create is a static alternative
 * to the constructor.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.device.PersistencePushProviderManager;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import javax.inject.Provider;

public final class PushProviderManagerFactory implements dagger.internal.Factory {
    private final AppModule component;

    private final Provider<SdkContainerRepository> sdkContainerRepositoryProvider;

    private final Provider<DeviceRecognition> deviceRecognitionProvider;

    public PushProviderManagerFactory(AppModule component,
                                      Provider<SdkContainerRepository> sdkContainerRepositoryProvider,
                                      Provider<DeviceRecognition> deviceRecognitionProvider) {
        this.component = component;
        this.sdkContainerRepositoryProvider = sdkContainerRepositoryProvider;
        this.deviceRecognitionProvider = deviceRecognitionProvider;
    }

    @Override
    public PersistencePushProviderManager get() {
        // The repository is resolved before the recognition, so any work done while building them
        // happens in that order; nothing is cached, so each get repeats both lookups and the
        // module call.
        return providePushProviderManager(component, sdkContainerRepositoryProvider.get(), deviceRecognitionProvider.get());
    }

    public static PersistencePushProviderManager providePushProviderManager(AppModule instance,
                                                                            SdkContainerRepository sdkContainerRepository, DeviceRecognition deviceRecognition) {
        // checkNotNullFromProvides throws a NullPointerException when createPushProviderManager
        // returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPushProviderManager(sdkContainerRepository, deviceRecognition));
    }

    public static PushProviderManagerFactory create(AppModule component,
                                                    Provider<SdkContainerRepository> sdkContainerRepositoryProvider,
                                                    Provider<DeviceRecognition> deviceRecognitionProvider) {
        return new PushProviderManagerFactory(component, sdkContainerRepositoryProvider, deviceRecognitionProvider);
    }
}
