/*
 * Base for account repositories in which each public method gets the device fingerprint key from
 * DeviceRecognition and passes it to an abstract load or store hook that a subclass implements.
 * addAccount also writes a boolean true into the shared Persistence under a tag derived from the
 * account. findByRegistrationDate runs a linear scan over getAllAccounts.
 */
package app.accounts;

import account.AccountIdentifierUtil;
import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.didm_auth.common.account.entities.Account;

import java.util.List;

public abstract class AccountRepositoryBase {

    private final Persistence persistence;
    private final DeviceRecognition deviceRecognition;

    AccountRepositoryBase(final Persistence persistence, final DeviceRecognition deviceRecognition) {
        this.persistence = persistence;
        this.deviceRecognition = deviceRecognition;
    }

    public List getPendingAccounts() {
        return loadPendingAccounts(deviceRecognition.getDeviceFingerprintKey());
    }

    abstract List loadPendingAccounts(final String fingerprint);

    public void addAccount(final Account account) {
        storeAccount(account, deviceRecognition.getDeviceFingerprintKey());
        // storeAccount runs first and its outcome is not checked, so the tag is written even when
        // a subclass skips storing the account.
        String accountNumberKey = AccountIdentifierUtil.formatUpdatedAccountTag(account);
        persistence.put(accountNumberKey, true);
    }

    abstract void storeAccount(final Account account, final String fingerprint);

    public Account findByRegistrationDate(final long registrationDate) {
        // The subclasses return raw Lists, hence the unchecked cast. The first account in list
        // order whose registration date matches is returned, so with duplicate dates the earlier
        // entry wins; null when none match.
        for (final Account account : (List<Account>) getAllAccounts()) {
            if (account.getRegistrationDate() == registrationDate) {
                return account;
            }
        }

        return null;
    }

    public List getAllAccounts() {
        return loadAllAccounts(deviceRecognition.getDeviceFingerprintKey());
    }

    abstract List loadAllAccounts(final String fingerprint);

}
