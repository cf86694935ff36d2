/*
 * Dagger Factory for the badge-number manager: get() pulls a repository from its provider and
 * hands it to AppModule.createBadgeNumberManager through the static provideBadgeNumberManager,
 * which callers already holding a repository can use without a Provider.
 * Preconditions.checkNotNullFromProvides turns a null from the module into an exception instead of
 * an injected null. Since the module creates a new manager each time and the factory keeps none,
 * every get() yields a fresh one.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.device.PersistenceBadgeNumberManager;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BadgeNumberManagerFactory implements Factory<PersistenceBadgeNumberManager> {
  private final AppModule module;

  private final Provider<SdkContainerRepository> repositoryProvider;

  public BadgeNumberManagerFactory(AppModule module, Provider<SdkContainerRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static PersistenceBadgeNumberManager provideBadgeNumberManager(AppModule module,
      SdkContainerRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.createBadgeNumberManager(repository));
  }

  public static BadgeNumberManagerFactory create(AppModule module, Provider<SdkContainerRepository> repositoryProvider) {
    return new BadgeNumberManagerFactory(module, repositoryProvider);
  }

  @Override
  public PersistenceBadgeNumberManager get() {
    return provideBadgeNumberManager(module, repositoryProvider.get());
  }
}
