package account;

import app.accounts.AccountContainerStore;
import app.accounts.PushAccountStore;

/**
 * The SDK's account storage in one place: the accounts registered on this device and, per
 * account, its container (service definition, keys, seeds, URL).
 */
public class AccountKeyStore {
    private final PushAccountStore accounts;
    private final AccountContainerStore containers;

    public AccountKeyStore(PushAccountStore accounts, AccountContainerStore containers) {
        this.accounts = accounts;
        this.containers = containers;
    }

    public AccountContainerStore getAccountStore() {
        return containers;
    }

    public PushAccountStore getAccountsManager() {
        return accounts;
    }
}
