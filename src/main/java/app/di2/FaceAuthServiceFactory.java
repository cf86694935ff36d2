/*
 * Abstract holder of one static method that gets a FaceNotifier from
 * AuthServicesModule.createFaceNotifier, which builds a NotificationFaceNotifier. It declares no
 * get(), so callers must supply the module and all three inputs themselves.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import faceauth.service.FaceNotifier;
import notification.NotificationBuilderFactory;

/**
 * Factory for FaceNotifier.
 */
public abstract class FaceAuthServiceFactory implements dagger.internal.Factory {

    public static FaceNotifier provideFaceNotifier(AuthServicesModule module, Context context, NotificationBuilderFactory pushNotifier, PersistenceEncrypted encryptedPersistence) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFaceNotifier(context, pushNotifier, encryptedPersistence));
    }
}
