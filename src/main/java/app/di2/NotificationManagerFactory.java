/*
 * Dagger Factory for the system NotificationManager: get() resolves a Context and calls
 * AppModule.getNotificationManager, which looks the service up and casts it. If the lookup yields
 * null, checkNotNullFromProvides throws, so a missing service fails at injection time rather than
 * at first use.
 */
package app.di2;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public NotificationManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NotificationManager provideNotificationManager(AppModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.getNotificationManager(context));
  }

  public static NotificationManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new NotificationManagerFactory(module, contextProvider);
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }
}
