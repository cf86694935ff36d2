/*
 * Builds an AccountKeyStore through AppModule2 from an AccountContainerStore and a
 * PushAccountStore. Both providers are read only when get() runs, so the stores are resolved on
 * each request, cast to their types and handed to the module. A null from the module raises a
 * NullPointerException in checkNotNullFromProvides.
 */
package app.di2;

import javax.inject.Provider;

import app.accounts.AccountContainerStore;
import app.accounts.PushAccountStore;
import account.AccountKeyStore;

/**
 * Factory for AccountKeyStore.
 */
public final class AuthRepositoryFactory implements dagger.internal.Factory {
    private final AppModule2 module;
    /**
     * Raw provider whose value get() casts to AccountContainerStore, so binding any other type
     * fails there with a ClassCastException.
     */
    private final Provider accountContainerStoreProvider;
    private final Provider pushAccountStoreProvider;

    public AuthRepositoryFactory(AppModule2 module, Provider accountContainerStoreProvider, Provider pushAccountStoreProvider) {
        this.module = module;
        this.accountContainerStoreProvider = accountContainerStoreProvider;
        this.pushAccountStoreProvider = pushAccountStoreProvider;
    }

    public static AuthRepositoryFactory create(AppModule2 module, Provider accountContainerStoreProvider, Provider pushAccountStoreProvider) {
        return new AuthRepositoryFactory(module, accountContainerStoreProvider, pushAccountStoreProvider);
    }

    public static AccountKeyStore provideAccountKeyStore(AppModule2 module, AccountContainerStore accountContainerStore, PushAccountStore otpAccountStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAccountKeyStore(accountContainerStore, otpAccountStore));
    }

    @Override
    public AccountKeyStore get() {
        return provideAccountKeyStore(module, (AccountContainerStore) accountContainerStoreProvider.get(), (PushAccountStore) pushAccountStoreProvider.get());
    }
}
