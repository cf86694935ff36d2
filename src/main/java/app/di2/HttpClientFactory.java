/*
 * Supplies an AppInfoProvider built by AppModule.createAppInfoProvider from an Android Context,
 * reading the context provider anew on each get(). A null from the module is rejected with a
 * NullPointerException. The returned object is the type PushAuthenticatorFactory passes to the
 * push router as clockService.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import appinfo.AppInfoProvider;

/**
 * Factory for AppInfoProvider.
 */
public final class HttpClientFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final Provider contextProvider;

    public HttpClientFactory(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static HttpClientFactory create(AppModule module, Provider contextProvider) {
        return new HttpClientFactory(module, contextProvider);
    }

    public static AppInfoProvider provideAppInfoProvider(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createAppInfoProvider(context));
    }

    @Override
    public AppInfoProvider get() {
        return provideAppInfoProvider(module, (Context) this.contextProvider.get());
    }
}
