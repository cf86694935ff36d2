package app.di2;

import android.content.Context;

import app.ui.Logger2;
import appinfo.AppInfoProvider;
import notification.NotificationBuilderFactory;

/**
 * Factory for NotificationBuilderFactory.
 */
public abstract class NetworkClientFactory implements dagger.internal.Factory {

    /**
     * The Logger2 is named clock here. The AppInfoProvider is passed on as timeHandler.
     */
    public static NotificationBuilderFactory provideNotificationBuilderFactory(AppModule module, Logger2 clock, Context context, AppInfoProvider timeHandler) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createNotificationBuilderFactory(clock, context, timeHandler));
    }

}
