/*
 * Supplies a FilesHandler that AppModule creates from an Android Context. Each get() reads the
 * context provider, casts the value to Context and passes it to createFilesHandler. The factory
 * holds no instance of its own, and a null handler from the module raises a NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.encryptor.legacy.files.FilesHandler;

import javax.inject.Provider;

/**
 * Factory for FilesHandler.
 */
public final class FilesHandlerFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final Provider contextProvider;

    public FilesHandlerFactory(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static FilesHandler provideFilesHandler(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFilesHandler(context));
    }

    public static FilesHandlerFactory create(AppModule module, Provider contextProvider) {
        return new FilesHandlerFactory(module, contextProvider);
    }

    @Override
    public FilesHandler get() {
        return provideFilesHandler(module, (Context) this.contextProvider.get());
    }
}
