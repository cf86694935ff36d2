/*
 * Supplies a DeviceIDProvider by resolving a Context from its provider and passing it to
 * AppModule.createDeviceIdProvider; the static method can also be called directly with a Context
 * that is already built.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.device.DeviceIDProvider;

import javax.inject.Provider;

public final class DeviceIdProviderFactory implements dagger.internal.Factory {
    private final AppModule component;

    private final Provider<Context> contextProvider;

    public DeviceIdProviderFactory(AppModule component,
                                   Provider<Context> contextProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceIDProvider get() {
        // The Context provider is queried on every get, so the module method runs once per call
        // and nothing is kept here.
        return provideDeviceIdProvider(component, contextProvider.get());
    }

    public static DeviceIDProvider provideDeviceIdProvider(AppModule instance, Context context) {
        // A null return from createDeviceIdProvider becomes a NullPointerException instead of
        // reaching the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createDeviceIdProvider(context));
    }

    public static DeviceIdProviderFactory create(AppModule component,
                                                 Provider<Context> contextProvider) {
        return new DeviceIdProviderFactory(component, contextProvider);
    }
}
