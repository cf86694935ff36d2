/*
 * Interface for on-device account lists, implemented in this package by NamedAccountRepository and
 * PushAccountRepository, both of which inherit the listing, adding and registration-date lookup
 * methods from AccountRepositoryBase. How an Account argument is matched to a stored entry differs
 * between the implementations.
 */
package app.accounts;

import com.selrelix.didm_auth.common.account.entities.Account;

import java.util.List;

public interface PushAccountStore {

    List getAccountsPendingMigration();

    List getPendingAccounts();

    void removeAccount(Account account);

    void addAccount(Account account);

    void setUsername2(Account account, String username);

    void setPendingToUpdate(Account account, boolean pendingToUpdate);

    Account findByRegistrationDate(final long registrationDate);

    void setActivePushAuth2(Account account, boolean activePush);

    void setActivePushAlert2(Account account, boolean activePush);

    void setActiveFaceAuth2(Account account, boolean activePush);

    void setActiveQRAuth2(Account account, boolean activePush);

    List getAllAccounts();

}
