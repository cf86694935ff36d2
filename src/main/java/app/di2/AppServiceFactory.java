/*
 * Dagger Factory that supplies an AuthHandler from AppModule2.provideAuthHandler, called with the
 * Context from its provider. Each get() resolves the Context again and calls the module anew; the
 * factory itself caches nothing.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import auth.AuthHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppServiceFactory implements Factory<AuthHandler> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public AppServiceFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppServiceFactory create(AppModule2 module, Provider<Context> contextProvider) {
    return new AppServiceFactory(module, contextProvider);
  }

  public static AuthHandler provideAppService(AppModule2 module, Context context) {
    // Delegates to provideAuthHandler, which returns the AuthHandler; a null result throws here.
    return Preconditions.checkNotNullFromProvides(module.provideAuthHandler(context));
  }

  @Override
  public AuthHandler get() {
    return provideAppService(module, contextProvider.get());
  }
}
