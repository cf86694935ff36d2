/*
 * Supplies the Logger2 that AppModule.createLogger returns. It asks the module again on every
 * get() and rejects a null result with a NullPointerException.
 */
package app.di2;

import app.ui.Logger2;

/**
 * Factory for Logger2.
 */
public final class ClockFactory implements dagger.internal.Factory {
    private final AppModule module;

    public ClockFactory(AppModule module) {
        this.module = module;
    }

    public static Logger2 provideLogger(AppModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLogger());
    }

    public static ClockFactory create(AppModule module) {
        return new ClockFactory(module);
    }

    @Override
    public Logger2 get() {
        return provideLogger(module);
    }
}
