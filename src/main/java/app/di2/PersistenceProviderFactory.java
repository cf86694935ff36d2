/*
 * Dagger Factory for plain Persistence: get() resolves a Context and calls
 * AppModule.createSharedPersistence, which wraps the app-private SharedPreferences file named
 * preferences. The module is called again on every get(), and a null result throws instead of
 * being injected.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceProviderFactory implements Factory<Persistence> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PersistenceProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Persistence providePersistence(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.createSharedPersistence(context));
  }

  public static PersistenceProviderFactory create(AppModule module, Provider<Context> contextProvider) {
    return new PersistenceProviderFactory(module, contextProvider);
  }

  @Override
  public Persistence get() {
    return providePersistence(module, contextProvider.get());
  }
}
