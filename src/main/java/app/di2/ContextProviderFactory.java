/*
 * Exposes AppModule's Context as an injectable Provider; get delegates to the static
 * provideContext, which calls instance.getContext() again on each call without caching.
 */
package app.di2;

import android.content.Context;

public final class ContextProviderFactory implements dagger.internal.Factory {
    private final AppModule component;

    public ContextProviderFactory(AppModule component) {
        this.component = component;
    }

    @Override
    public Context get() {
        return provideContext(component);
    }

    /**
     * The module's Context passes through dagger.internal.Preconditions.checkNotNullFromProvides before being returned.
     */
    public static Context provideContext(AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getContext());
    }

    /**
     * Static shorthand equivalent to calling the constructor.
     */
    public static ContextProviderFactory create(AppModule component) {
        return new ContextProviderFactory(component);
    }
}
