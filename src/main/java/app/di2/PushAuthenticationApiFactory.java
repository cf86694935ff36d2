/*
 * Abstract holder of one static method that builds the PushAuthenticationAPI through AppModule
 * from a PushRouter, encrypted persistence and a TransactionService. The TransactionService is
 * passed as keyExchangeService, and a null result is rejected.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.push_auth.PushAuthenticationAPI;
import com.selrelix.didm_auth.push_auth.PushRouter;

import app.auth2.TransactionService;

/**
 * Factory for PushAuthenticationAPI.
 */
public abstract class PushAuthenticationApiFactory implements dagger.internal.Factory {
    public static PushAuthenticationAPI providePushAuthApi(AppModule module, PushRouter pushRouter, PersistenceEncrypted persistenceEncrypted, TransactionService keyExchangeService) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPushAuthApi(pushRouter, persistenceEncrypted, keyExchangeService));
    }
}
