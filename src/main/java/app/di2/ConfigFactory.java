/*
 * Abstract holder of one static method that returns the manager AppModule creates and rejects a
 * null result.
 */
package app.di2;

import obfuscation.ObfuscationManager;


/**
 * Factory for EventBus.
 */
public abstract class ConfigFactory implements dagger.internal.Factory {
    public static ObfuscationManager provideObfuscationManager(AppModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createObfuscationManager());
    }
}
