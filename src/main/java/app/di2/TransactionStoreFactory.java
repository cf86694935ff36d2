/*
 * Abstract holder of one static method that asks AppModule2 for a TransactionsByTypeFetcher built
 * from encrypted persistence, the InboxApi and an AccountContainerStore, and rejects a null result
 * with a NullPointerException.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import app.accounts.AccountContainerStore;
import app.inbox.InboxApi;
import app.transaction.inbox.TransactionsByTypeFetcher;

/**
 * Factory for TransactionsByTypeFetcher.
 */
public abstract class TransactionStoreFactory implements dagger.internal.Factory {
    public static TransactionsByTypeFetcher provideTransactionsByTypeFetcher(AppModule2 module, PersistenceEncrypted persistenceEncrypted, InboxApi inboxApi, AccountContainerStore accountContainerStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTransactionsByTypeFetcher(persistenceEncrypted, inboxApi, accountContainerStore));
    }
}
