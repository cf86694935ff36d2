/*
 * Builds the NotificationGateway through AppModule.createPushNotifier from Android's
 * NotificationManager. Each get() reads the manager provider, casts it and passes it on, and a
 * null gateway from the module is rejected with a NullPointerException. The gateway is the type
 * PushAuthenticatorFactory takes as pushNotifier when it builds the PushRouter.
 */
package app.di2;

import android.app.NotificationManager;

import com.selrelix.didm_auth.push_auth.NotificationGateway;

import javax.inject.Provider;

/**
 * Factory for NotificationGateway.
 */
public final class NotificationPusherFactory implements dagger.internal.Factory {
    private final AppModule module;
    /**
     * Must yield an android.app.NotificationManager, because get() casts the value without
     * checking.
     */
    private final Provider notificationManagerProvider;

    public NotificationPusherFactory(AppModule module, Provider notificationManagerProvider) {
        this.module = module;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static NotificationGateway providePushNotifier(AppModule module, NotificationManager notificationManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPushNotifier(notificationManager));
    }

    public static NotificationPusherFactory create(AppModule module, Provider notificationManagerProvider) {
        return new NotificationPusherFactory(module, notificationManagerProvider);
    }

    @Override
    public NotificationGateway get() {
        return providePushNotifier(module, (NotificationManager) this.notificationManagerProvider.get());
    }
}
