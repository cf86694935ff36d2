/*
 * Repository that stores all accounts in one string under "push_accounts": each account is turned
 * into JSON by AccountJsonMapper and encrypted, and the results are joined with '|'. To list
 * accounts, it splits the string, decrypts each piece with the fingerprint key supplied by the
 * base class and parses it, dropping pieces for which parseAccount returns null. Each account's
 * pending-to-update flag is a separate boolean key, "Account-PendingToUpdate-" plus the account
 * label. storeAccount encrypts with the fingerprint key; the methods that rebuild the list encrypt
 * every entry with encryptWithDeviceKey; every read decrypts with the fingerprint key.
 */
package app.accounts;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.didm_auth.common.account.entities.Account;

import app.core.AccountManager2;
import crypto.CryptoApi;
import account.AccountIdentifierUtil;
import account.AccountJsonMapper;

import java.util.ArrayList;
import java.util.List;

public class PushAccountRepository extends AccountRepositoryBase implements PushAccountStore {

    /**
     * The same objects that were passed to the base class, kept here because the base class's
     * fields are private.
     */
    private final Persistence persistence2;
    private final Context context;
    private final CryptoApi encryptor;
    private final DeviceRecognition deviceRecognition2;

    public PushAccountRepository(Context context, Persistence persistence, CryptoApi encryptor, DeviceRecognition deviceRecognition) {
        super(persistence, deviceRecognition);
        this.context = context;
        persistence2 = persistence;
        this.encryptor = encryptor;
        deviceRecognition2 = deviceRecognition;
    }

    // The stored value holds the encrypted accounts joined by '|'.
    private String getPushAccountIds() {
        // When no "fingerprint_valid" entry exists, an AccountManager2 is built from this
        // repository's dependencies and marks the fingerprint valid before the list is read.
        if (!persistence2.contains("fingerprint_valid")) {
            final AccountManager2 accountManager = new AccountManager2(context, persistence2, deviceRecognition2, encryptor);
            accountManager.markFingerprintValid();
        }
        return persistence2.get("push_accounts", null);
    }

    private void savePushAccountIds(String pushAccountIds) {
        persistence2.put("push_accounts", pushAccountIds);
    }

    /**
     * Returns null rather than an empty list.
     */
    @Override
    public List getAccountsPendingMigration() {
        return null;
    }

    private void removeAccountEntry(Account account) {
        String id = AccountIdentifierUtil.formatAccountLabel(account);
        persistence2.put(id, null);
        persistence2.remove(id);
    }

    /**
     * The flag is keyed by label; storeAccount calls this with false, so a newly added account
     * starts not pending.
     */
    private void storePendingToUpdate(Account account, boolean pendingToUpdate) {
        String key = AccountIdentifierUtil.formatAccountLabel(account);
        persistence2.put("Account-PendingToUpdate-" + key, pendingToUpdate);
    }

    /**
     * A missing flag reads as false.
     */
    private boolean isPendingToUpdate(Account account) {
        String id = AccountIdentifierUtil.formatAccountLabel(account);
        return persistence2.get("Account-PendingToUpdate-" + id, false);
    }

    /**
     * These cleanup helpers take the label, which serves as the identifier in every per-account
     * key and in the encryptor's key entries.
     */
    private void removeMigrationFlags(String remoteIdentifier) {
        persistence2.remove("Is-Migrated-" + remoteIdentifier);
        persistence2.remove("Account-PendingToUpdate-" + remoteIdentifier);
    }

    private void removeChallengeOtpSettings(String remoteIdentifier) {
        persistence2.remove("ChallengeOtp-length-" + remoteIdentifier);
        persistence2.remove("ChallengeOtp-timeStepType-" + remoteIdentifier);
        persistence2.remove("ChallengeOtp-timeStepValue-" + remoteIdentifier);
        persistence2.remove("ChallengeOtp-timeStepValue-" + remoteIdentifier);
    }

    /**
     * Deletes the three key entries the encryptor holds under this label.
     */
    private void removeKeyFiles(final String remoteIdentifier) {
        encryptor.removeKey(remoteIdentifier, "DevicePrivateKeyFileName");
        encryptor.removeKey(remoteIdentifier, "DevicePublicKeyFileName");
        encryptor.removeKey(remoteIdentifier, "DIDPublicKeyFileName");
    }

    /**
     * Rebuilds the list from every account whose label differs from this one, re-encrypting each
     * with the device key, then deletes the per-account data. For example, removing B from A,B,C
     * saves enc(A)|enc(C). Removing the only account saves null and clears "fingerprint_valid".
     */
    @Override
    public void removeAccount(Account account) {
        String remoteIdentifier = AccountIdentifierUtil.formatAccountLabel(account);
        List<Account> accountList = getAllAccounts();
        String encrypted = null;

        for (Account a : accountList) {
            String otherRemoteIdentifier = AccountIdentifierUtil.formatAccountLabel(a);

            if (!remoteIdentifier.equals(otherRemoteIdentifier)) {
                String accountJson = AccountJsonMapper.toJson(a);
                final String aux = encryptor.encryptWithDeviceKey(accountJson);

                if (encrypted != null) {
                    encrypted = String.format("%s|%s", encrypted, aux);
                }
                else {
                    encrypted = aux;
                }
            }
        }

        savePushAccountIds(encrypted);

        if (encrypted == null) {
            persistence2.put("fingerprint_valid", null);
        }

        removeAccountEntry(account);

        removeMigrationFlags(remoteIdentifier);
        removeChallengeOtpSettings(remoteIdentifier);
        removeKeyFiles(remoteIdentifier);
    }

    /**
     * Logs any decryption error and returns an empty string instead of propagating it, so one bad
     * piece does not abort the listing; the empty result goes on to parseAccount.
     */
    private String decryptField(final String fingerprintKey, final String b64FieldValue) {
        try {
            return encryptor.decryptWithHexKey(b64FieldValue, fingerprintKey);
        }
        catch (final Exception error) {
            LogUtils.logWarningWithPriority(this.getClass().getCanonicalName(), "SDKException", error.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return "";
        }
    }

    /**
     * Shared by both hooks. With pendingToUpdate false it keeps every parsed account; with true it
     * keeps only those whose stored flag is true. A null stored string gives an empty list.
     */
    private List loadFilteredAccounts(String fingerprintKey, boolean pendingToUpdate) {
        List list = new ArrayList<Account>();

        String idsRaw = getPushAccountIds();

        if (idsRaw != null) {
            // '|' is a regex metacharacter, hence the escape; each ciphertext must not contain '|'
            // or it would be split apart.
            String [] ids = idsRaw.split("\\|");

            for (String id : ids) {
                String accountJsonB64 = decryptField(fingerprintKey, id);

                Account a = AccountJsonMapper.parseAccount(accountJsonB64);

                if (a != null && (!pendingToUpdate || isPendingToUpdate(a))) {
                    list.add(a);
                }
            }
        }

        return list;
    }

    @Override
    List loadPendingAccounts(String fingerprint) {
        return loadFilteredAccounts(fingerprint, true);
    }

    /**
     * Reads "push_accounts" directly, without the fingerprint check in getPushAccountIds, appends
     * the new ciphertext and then resets the account's pending flag to false. If an SDKException
     * is thrown before the save, it is logged and nothing is written.
     */
    @Override
    void storeAccount(Account account, String fingerprint) {
        String ids = null;

        try {
            ids = persistence2.get("push_accounts", null);
            String newIdString = AccountJsonMapper.toJson(account);

            final String encrypted = encryptor.encryptWithHexKey(newIdString, fingerprint);

            if (ids != null) {
                // For example, a stored "X|Y" plus a new Z gives "X|Y|Z"; duplicates are not
                // checked.
                ids = String.format("%s|%s", ids, encrypted);
            }
            else {
                ids = encrypted;
            }

            savePushAccountIds(ids);

            storePendingToUpdate(account, false);
        }
        catch (final SDKException error) {
            LogUtils.logWarningWithPriority(this.getClass().getCanonicalName(), "SDKException", error.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
    }

    @Override
    List loadAllAccounts(String fingerprint) {
        return loadFilteredAccounts(fingerprint, false);
    }

    /**
     * Rebuilds the whole list, setting the username on each account that matches by organization
     * name and registration date and re-encrypting every account with the device key. An empty
     * list saves null.
     */
    @Override
    public void setUsername2(Account account, String username) {
        String ids = null;

        List<Account> accountList = getAllAccounts();

        for (Account a : accountList) {
            if (a.getOrganizationName().equals(account.getOrganizationName()) && a.getRegistrationDate() == account.getRegistrationDate()) {
                a.setUsername(username);
            }

            final String accountJsonB64 = AccountJsonMapper.toJson(a);
            final String encrypted = encryptor.encryptWithDeviceKey(accountJsonB64);

            if (ids != null) {
                ids = String.format("%s|%s", ids, encrypted);
            }
            else {
                ids = encrypted;
            }
        }

        savePushAccountIds(ids);
    }

    /**
     * Writes only the separate flag key for each matching account; the encrypted list is left
     * untouched.
     */
    @Override
    public void setPendingToUpdate(Account account, boolean pendingToUpdate) {
        for (Account a : (List<Account>) getAllAccounts()) {
            if (a.getOrganizationName().equals(account.getOrganizationName()) && a.getRegistrationDate() == account.getRegistrationDate()) {
                storePendingToUpdate(a, pendingToUpdate);
            }
        }
    }

    @Override
    public void setActivePushAuth2(Account account, boolean activePush) {
    }

    /**
     * Rebuilds the list the same way as setUsername2, setting the push-alert flag on matching
     * accounts.
     */
    @Override
    public void setActivePushAlert2(Account account, boolean activePush) {
        String ids = null;

        final List<Account> accountList = getAllAccounts();

        for (final Account a : accountList) {
            if (a.getOrganizationName().equals(account.getOrganizationName()) && a.getRegistrationDate() == account.getRegistrationDate()) {
                a.setActivePushAlert(activePush);
            }

            final String accountJsonB64 = AccountJsonMapper.toJson(a);
            final String encrypted = encryptor.encryptWithDeviceKey(accountJsonB64);

            if (ids != null) {
                ids = String.format("%s|%s", ids, encrypted);
            }
            else {
                ids = encrypted;
            }
        }
        savePushAccountIds(ids);
    }

    /**
     * Rebuilds the list the same way as setUsername2, setting the face-auth flag on matching
     * accounts.
     */
    @Override
    public void setActiveFaceAuth2(Account account, boolean activeFaceAuth) {
        String ids = null;

        List<Account> accountList = getAllAccounts();

        for (Account a : accountList) {
            if (a.getOrganizationName().equals(account.getOrganizationName()) && a.getRegistrationDate() == account.getRegistrationDate()) {
                a.setActiveFaceAuth(activeFaceAuth);
            }
            final String accountJsonB64 = AccountJsonMapper.toJson(a);
            final String encrypted = encryptor.encryptWithDeviceKey(accountJsonB64);

            if (ids != null) {
                ids = String.format("%s|%s", ids, encrypted);
            }
            else {
                ids = encrypted;
            }
        }

        savePushAccountIds(ids);
    }

    @Override
    public void setActiveQRAuth2(Account account, boolean activeQRAuth) {

    }




}
