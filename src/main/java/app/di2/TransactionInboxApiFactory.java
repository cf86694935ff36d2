/*
 * Abstract holder of one static method that builds the TransactionInboxAPI through AppModule from
 * a Context, the PushRouter, encrypted persistence and a TransactionsByTypeFetcher. It forwards
 * these unchanged and rejects a null result with a NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.inbox.TransactionInboxAPI;
import com.selrelix.didm_auth.push_auth.PushRouter;

import app.transaction.inbox.TransactionsByTypeFetcher;

/**
 * Factory for TransactionInboxAPI.
 */
public abstract class TransactionInboxApiFactory implements dagger.internal.Factory {
    public static TransactionInboxAPI provideTransactionInbox(AppModule module, Context context, PushRouter pushRouter, PersistenceEncrypted persistenceEncrypted, TransactionsByTypeFetcher transactionRepositoryLocalStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTransactionInbox(context, pushRouter, persistenceEncrypted, transactionRepositoryLocalStore));
    }
}
