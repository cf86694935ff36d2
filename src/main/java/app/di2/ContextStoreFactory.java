/*
 * Builds a Messenger from an Android Context through AppModule. Each time get() runs, it takes the
 * context from the injected provider and passes it to createMessenger. A null result stops with a
 * NullPointerException from checkNotNullFromProvides.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import app.ui.Messenger;

/**
 * Factory for Messenger.
 */
public final class ContextStoreFactory implements dagger.internal.Factory {
    private final AppModule module;
    /**
     * Must yield a Context, because get() casts its value without checking.
     */
    private final Provider contextProvider;

    public ContextStoreFactory(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextStoreFactory create(AppModule module, Provider contextProvider) {
        return new ContextStoreFactory(module, contextProvider);
    }

    public static Messenger provideMessenger(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMessenger(context));
    }

    @Override
    public Messenger get() {
        return provideMessenger(module, (Context) this.contextProvider.get());
    }
}
