/*
 * Supplies MobileApplicationInfo created by AppModule from an Android Context. Every get() fetches
 * the context from its provider and hands it to createMobileAppInfo. checkNotNullFromProvides
 * turns a null result into a NullPointerException, so consumers never receive null through this
 * path.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.utils.MobileApplicationInfo;

import javax.inject.Provider;

/**
 * Factory for MobileApplicationInfo.
 */
public final class MobileApplicationInfoFactory implements dagger.internal.Factory {
    private final AppModule module;
    /**
     * get() casts this value to Context, and any other bound type fails there.
     */
    private final Provider contextProvider;

    public MobileApplicationInfoFactory(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static MobileApplicationInfo provideMobileAppInfo(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMobileAppInfo(context));
    }

    public static MobileApplicationInfoFactory create(AppModule module, Provider contextProvider) {
        return new MobileApplicationInfoFactory(module, contextProvider);
    }

    @Override
    public MobileApplicationInfo get() {
        return provideMobileAppInfo(module, (Context) this.contextProvider.get());
    }
}
