/*
 * Repository that stores each account as a JSON-serialized AccountContainer in encrypted
 * persistence, keyed by the account's label, and keeps a JSON list of those labels under
 * "names_accounts" as its index. To list accounts, it reads the index and loads each container by
 * label, skipping any label whose container deserializes to null. Each setter reads one container,
 * changes one field and writes it back. The fingerprint passed to the base-class hooks is ignored.
 * storeAccount only registers the label, so the container itself has to be written under the same
 * label key by other code, such as PersistedAccountStore's saveAccountContainer.
 */
package app.accounts;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.account.entities.AccountContainer;

import account.AccountIdentifierUtil;

import java.util.ArrayList;
import java.util.List;

public class NamedAccountRepository extends AccountRepositoryBase implements PushAccountStore {

    /**
     * The same object that was passed to the base class, kept here with its encrypted-persistence
     * type for get, putObject and remove.
     */
    private final PersistenceEncrypted persistence3;

    public NamedAccountRepository(PersistenceEncrypted persistence, DeviceRecognition deviceRecognition) {
        super(persistence, deviceRecognition);
        persistence3 = persistence;
    }

    private ArrayList getAccountNames() {
        return GsonUtil.fromJsonToList(persistence3.get("names_accounts", null));
    }

    /**
     * Shared by both base hooks. With pendingOnly true it keeps only containers flagged
     * pending-to-update; with false it keeps every container that loads. Results follow index
     * order.
     */
    private List loadAccountList(final boolean pendingOnly) {
        ArrayList namesList = getAccountNames();

        List<Account> accounts = new ArrayList();

        for (Object o : namesList) {
            final String name = (String) o;
            final String aux = persistence3.get(name, null);
            final AccountContainer container = GsonUtil.fromJson(aux, AccountContainer.class);

            if (container != null && (!pendingOnly || container.isPendingToUpdate())) {
                accounts.add(container.getAccount());
            }
        }

        return accounts;
    }

    /**
     * An account is listed when its container lacks either of the two ...2048 key pairs or carries
     * the pending-RSA-migration flag. For example, a container that has both key pairs but has the
     * flag set is still listed.
     */
    @Override
    public List getAccountsPendingMigration() {
        List<Account> accounts = new ArrayList();
        ArrayList namesList = getAccountNames();

        for (Object name : namesList) {
            final String aux = persistence3.get((String) name, null);
            final AccountContainer container = GsonUtil.fromJson(aux, AccountContainer.class);

            if (container != null && (container.getPublicServerKey2048() == null || container.getSdkPairKey2048() == null || container.isPendingToMigrateRSAKey())) {
                accounts.add(container.getAccount());
            }
        }

        return accounts;
    }

    /**
     * Deletes the container first, then rewrites the index without any entry equal to the label,
     * so duplicate labels are all dropped together.
     */
    @Override
    public void removeAccount(Account account) {
        final String name = AccountIdentifierUtil.formatAccountLabel(account);
        persistence3.remove(name);
        ArrayList namesList = getAccountNames();
        ArrayList auxiliarList = new ArrayList();

        for (Object a : namesList) {
            String accountName = (String) a;

            if (!accountName.equals(name)) {
                auxiliarList.add(accountName);
            }
        }

        persistence3.putObject("names_accounts", auxiliarList);
    }

    /**
     * This setter and the ones after it load the container by label, change one field and write it
     * back under the same label. When no container is stored, the call does nothing.
     */
    @Override
    public void setUsername2(Account account, String username) {
        final AccountContainer container = GsonUtil.fromJson(persistence3.get(AccountIdentifierUtil.formatAccountLabel(account), null), AccountContainer.class);

        if (container != null) {
            container.getAccount().setUsername(username);
            persistence3.putObject(AccountIdentifierUtil.formatAccountLabel(account), container);
        }
    }

    /**
     * Unlike the other setters, this one changes a flag on the container itself rather than a
     * field of its Account.
     */
    @Override
    public void setPendingToUpdate(Account account, boolean pendingToUpdate) {
        final AccountContainer container = GsonUtil.fromJson(persistence3.get(AccountIdentifierUtil.formatAccountLabel(account), null), AccountContainer.class);

        if (container != null) {
            container.setPendingToUpdate(pendingToUpdate);
            persistence3.putObject(AccountIdentifierUtil.formatAccountLabel(account), container);
        }
    }

    @Override
    public void setActivePushAuth2(Account account, boolean activePush) {
        final AccountContainer container = GsonUtil.fromJson(persistence3.get(AccountIdentifierUtil.formatAccountLabel(account), null), AccountContainer.class);

        if (container != null) {
            container.getAccount().setActivePushAuth(activePush);
            persistence3.putObject(AccountIdentifierUtil.formatAccountLabel(account), container);
        }
    }

    @Override
    public void setActivePushAlert2(Account account, boolean activePushAlert) {
        final AccountContainer container = GsonUtil.fromJson(persistence3.get(AccountIdentifierUtil.formatAccountLabel(account), null), AccountContainer.class);

        if (container != null) {
            container.getAccount().setActivePushAlert(activePushAlert);
            persistence3.putObject(AccountIdentifierUtil.formatAccountLabel(account), container);
        }
    }

    @Override
    public void setActiveFaceAuth2(Account account, boolean activeFaceAuth) {
        final AccountContainer container = GsonUtil.fromJson(persistence3.get(AccountIdentifierUtil.formatAccountLabel(account), null), AccountContainer.class);

        if (container != null) {
            container.getAccount().setActiveFaceAuth(activeFaceAuth);
            persistence3.putObject(AccountIdentifierUtil.formatAccountLabel(account), container);
        }
    }

    @Override
    public void setActiveQRAuth2(Account account, boolean activeQRAuth) {
        final AccountContainer container = GsonUtil.fromJson(persistence3.get(AccountIdentifierUtil.formatAccountLabel(account), null), AccountContainer.class);

        if (container != null) {
            container.getAccount().setActiveQRAuth(activeQRAuth);
            persistence3.putObject(AccountIdentifierUtil.formatAccountLabel(account), container);
        }
    }

    @Override
    List loadPendingAccounts(final String fingerprint) {
        return loadAccountList(true);
    }

    /**
     * Only appends the label to the index, with no duplicate check. Adding the same account twice
     * makes the listing load that container twice and return the account twice.
     */
    @Override
    void storeAccount(final Account account, final String fingerprint) {
        final ArrayList namesList = getAccountNames();

        // If the index reads back as null, nothing is written and the account stays unregistered.
        if (namesList != null) {
            namesList.add(AccountIdentifierUtil.formatAccountLabel(account));
            persistence3.putObject("names_accounts", namesList);
        }
    }

    @Override
    List loadAllAccounts(final String fingerprint) {
        return loadAccountList(false);
    }

    /**
     * Both the registration date and the organization name must match. equals is called on the
     * stored account's organization name, so a stored account with a null name throws here.
     */
    public Account findByNameAndRegistrationDate(String organizationName, long registrationDate) {
        for (final Account account : (List<Account>) getAllAccounts()) {
            if (account.getRegistrationDate() == registrationDate && account.getOrganizationName().equals(organizationName)) {
                return account;
            }
        }
        return null;
    }
}
