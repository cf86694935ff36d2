/*
 * Abstract holder of one static method that builds the FaceAuthenticationAPI through
 * AuthServicesModule from encrypted persistence, a FaceAuthManager and a FaceConfigReceiver. The
 * receiver goes in as configService, and a null result is rejected with a NullPointerException.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.face_auth.FaceAuthenticationAPI;

import faceauth.service.FaceAuthManager;
import faceconfig.FaceConfigReceiver;

/**
 * Factory for FaceAuthenticationAPI.
 */
public abstract class FaceAuthenticationApiFactory implements dagger.internal.Factory {

    public static FaceAuthenticationAPI provideFaceAuthenticationApi(AuthServicesModule module, PersistenceEncrypted persistence, FaceAuthManager service, FaceConfigReceiver configService) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFaceAuthenticationApi(persistence, service, configService));
    }
}
