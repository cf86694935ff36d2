/*
 * Adapts AuthServicesModule.createFaceTemplateStore to the Provider interface: get pulls one
 * Context and one Logger2 and passes them to the static provideConfig, which rejects a null
 * result.
 */
package app.di2;

import android.content.Context;

import app.ui.Logger2;
import facetemplate.FaceTemplateStore;

import javax.inject.Provider;

/**
 * Builds FaceTemplateStore from a Context and a Logger2 supplied by the auth services module.
 */
public final class ConfigProviderFactory implements dagger.internal.Factory {
  private final AuthServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Logger2> paramsProvider;

  public ConfigProviderFactory(AuthServicesModule module, Provider<Context> contextProvider,
      Provider<Logger2> paramsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public FaceTemplateStore get() {
    // Nothing is cached, so every get asks both providers again and runs the module method again.
    return provideConfig(module, contextProvider.get(), paramsProvider.get());
  }

  public static FaceTemplateStore provideConfig(AuthServicesModule instance, Context context,
      Logger2 params) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null from here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createFaceTemplateStore(context, params));
  }

  public static ConfigProviderFactory create(AuthServicesModule module,
      Provider<Context> contextProvider, Provider<Logger2> paramsProvider) {
    return new ConfigProviderFactory(module, contextProvider, paramsProvider);
  }
}
