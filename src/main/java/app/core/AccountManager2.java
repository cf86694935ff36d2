package app.core;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.didm_auth.common.account.entities.Account;

import crypto.CryptoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the stored push accounts and parses decrypted account JSON to decide when to set the
 * fingerprint_valid flag.
 */
public class AccountManager2 {

    Context context;
    Persistence persistence;
    DeviceRecognition deviceRecognition;
    private final CryptoApi settings;

    public AccountManager2(Context context,
                           Persistence persistence,
                           DeviceRecognition deviceRecognition,
                           CryptoApi settings) {
        this.context = context;
        this.persistence = persistence;
        this.deviceRecognition = deviceRecognition;
        this.settings = settings;
    }

    /**
     * Returns null for null input, and a partly filled Account if a required key is missing or the
     * JSON is malformed after the Account is created.
     */
    public Account parseAccount(String acc) {
        Account account = null;
        if (acc == null) {
            return account;
        }

        try {
            JSONObject jObject = new JSONObject(acc);
            account = new Account();
            account.setOrganizationName(jObject.getString("clientName"));
            account.setRegistrationDate(jObject.getLong("registrationDate"));
            // Optional fields are gated by a substring check on the raw text, so a key name
            // appearing inside any value also triggers the read, which can then throw.
            if (acc.contains("username")) {
                account.setUsername(jObject.getString("username"));
            }
            if (acc.contains("activePushAuth")) {
                account.setActivePushAuth(jObject.getBoolean("activePushAuth"));
            }
            if (acc.contains("activeOTPAuth")) {
                account.setActiveOTPAuth(jObject.getBoolean("activeOTPAuth"));
            }
            if (acc.contains("activeQRAuth")) {
                account.setActiveQRAuth(jObject.getBoolean("activeQRAuth"));
            }
            if (acc.contains("activePushAlert")) {
                account.setActivePushAlert(jObject.getBoolean("activePushAlert"));
            }
        } catch (JSONException e) {
            // Parse errors are logged and swallowed; callers must handle a null or partial result.
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "JSONException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        return account;
    }

    /**
     * Sets fingerprint_valid to 1 when no accounts are stored, or when any stored entry decrypts
     * to an account with an organization name.
     */
    public void markFingerprintValid() {
        String acc = persistence.get("push_accounts", null);
        if(acc != null){
            // Stored accounts are joined with "|", and each piece is decrypted on its own.
            String[] accounts_pref = acc.split("\\|");
            for(String account: accounts_pref) {
                String account_pref = settings.decryptWithDeviceKey(account);
                Account account1 = parseAccount(account_pref);
                // parseAccount returns null for a null input or malformed JSON, so this
                // condition checks the result for null first.
                if(account1 != null && account1.getOrganizationName() != null) {
                    persistence.put("fingerprint_valid", 1);
                    break;
                }
            }
        }else{
            persistence.put("fingerprint_valid", 1);
        }
    }
}
