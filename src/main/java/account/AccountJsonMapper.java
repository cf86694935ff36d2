/*
 * Converts an Account to and from a JSON string with org.json, storing the organization name under
 * clientName and mirroring the OTP, QR, push and face authentication flags. Neither method throws
 * on bad JSON: JSONException is caught and logged as a low-priority warning, and then toJson
 * returns null while parseAccount returns null only when no organization name was set.
 */
package account;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.didm_auth.common.account.entities.Account;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AccountJsonMapper {

    /**
     * The result stays null when any put fails, because accountStringJson is assigned only after
     * every key has been written.
     */
    public static String toJson(Account account) {
        JSONObject accountJsonObject = new JSONObject();
        String accountStringJson = null;
        try {
            accountJsonObject.put("clientName", account.getOrganizationName());

            accountJsonObject.put("username", account.getUsername());

            accountJsonObject.put("activeOTPAuth", account.isActiveOTPAuth());

            accountJsonObject.put("activeQRAuth", account.isActiveQRAuth());

            accountJsonObject.put("activePushAuth", account.isActivePushAuth());

            accountJsonObject.put("activeFACEAuth", account.isActiveFaceAuth());

            accountJsonObject.put("registrationMethod", account.getRegistrationMethod());

            // A zero date is left out of the JSON; parseAccount reads it back with optLong, which
            // gives 0 for a missing key, so 0 survives a round trip.
            if (account.getRegistrationDate() != 0) {
                accountJsonObject.put("registrationDate", account.getRegistrationDate());
            }

            accountStringJson = accountJsonObject.toString();
        } catch (JSONException e) {
            LogUtils.logWarningWithPriority("AccountToJson JSONException", "AccountToJson JSONException", e.getMessage(), LogMessagePriority.NOT_IMPORTANT_NOT_URGENT);
        }

        return accountStringJson;
    }

    /**
     * Returns null for null input. clientName and registrationMethod are read with getString and
     * getInt, which throw when absent. A missing registrationMethod therefore stops parsing after
     * the name and date are set and skips every optional field below.
     */
    public static Account parseAccount(String jsonAccount) {
        Account accountParsed = null;
        if (jsonAccount != null) {
            String clientName = null;
            try {
                accountParsed = new Account();
                JSONObject accountJsonObject = new JSONObject(jsonAccount);

                clientName = accountJsonObject.getString("clientName");

                accountParsed.setOrganizationName(clientName);

                long registrationDate = accountJsonObject.optLong("registrationDate");

                accountParsed.setRegistrationDate(registrationDate);

                int registrationMethod = accountJsonObject.getInt("registrationMethod");
                accountParsed.setRegistrationMethod(registrationMethod);

                // Each optional key is looked for in the raw JSON text, not among the parsed keys;
                // when the text lacks it, the setter is not called and the Account keeps its own
                // value.
                if (jsonAccount.contains("username")) {
                    String username = accountJsonObject.getString("username");
                    accountParsed.setUsername(username);
                }

                if (jsonAccount.contains("activePushAuth")) {
                    boolean pushAuth = accountJsonObject.getBoolean("activePushAuth");
                    accountParsed.setActivePushAuth(pushAuth);
                }

                if (jsonAccount.contains("activeOTPAuth")) {
                    boolean otpAuth = accountJsonObject.getBoolean("activeOTPAuth");
                    accountParsed.setActiveOTPAuth(otpAuth);
                }

                if (jsonAccount.contains("activeQRAuth")) {
                    boolean qrAuth = accountJsonObject.getBoolean("activeQRAuth");
                    accountParsed.setActiveQRAuth(qrAuth);
                }

                // toJson writes no activePushAlert key, so an account serialized by it comes back
                // here without this flag set.
                if (jsonAccount.contains("activePushAlert")) {
                    boolean activePushAlert = accountJsonObject.getBoolean("activePushAlert");
                    accountParsed.setActivePushAlert(activePushAlert);
                }

                if (jsonAccount.contains("activeFACEAuth")) {
                    boolean activeFACEAuth = accountJsonObject.getBoolean("activeFACEAuth");
                    accountParsed.setActiveFaceAuth(activeFACEAuth);
                }
            } catch (JSONException e) {
                LogUtils.logWarningWithPriority("jsonToAccount JSONException", "JSONException", e.getMessage(), LogMessagePriority.NOT_IMPORTANT_NOT_URGENT);
            }

            // An account whose organization name is null here is discarded; a name set before a
            // later JSONException keeps the partial account.
            if (accountParsed.getOrganizationName() == null) {
                accountParsed = null;
            }
        }

        return accountParsed;
    }
}
