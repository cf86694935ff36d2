/*
 * Turns an RSA public key spec into the nested SecurityDefinition request payload, and derives a
 * user name from the device accounts of one account type. getUsername collects those account names
 * in the order AccountManager returns them, then extractUsername keeps the part of the first name
 * before its first @. Any exception while reading accounts is logged as a warning and gives null.
 */
package app.keys;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.didm_auth.common.registration.payload.request.ClientSecurityDefinition;
import com.selrelix.didm_auth.common.registration.payload.request.RsaPublicKeyEntity;
import com.selrelix.didm_auth.common.registration.payload.request.SecurityDefinition;

import java.security.spec.RSAPublicKeySpec;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds security definitions from RSA public keys and reads
 * the user name of the first Google account on the device
 */
public class AccountUsernameResolver {
    public AccountUsernameResolver() {
    }

    public SecurityDefinition toSecurityDefinition(RSAPublicKeySpec publicKey) {
        // Modulus and exponent travel as base-10 strings from BigInteger.toString.
        // KeyManager2.storeServerKeys parses incoming keys with the same base.
        RsaPublicKeyEntity rsaPublicKeyEntity = new RsaPublicKeyEntity(publicKey.getModulus().toString(), publicKey.getPublicExponent().toString());
        ClientSecurityDefinition securityDefinition = new ClientSecurityDefinition(rsaPublicKeyEntity);
        return new SecurityDefinition(securityDefinition);
    }

    public String getUsername(Context mContext) {
        String username;
        try {
            AccountManager manager = AccountManager.get(mContext);
            // With no accounts of this type, the list stays empty and extractUsername returns
            // null.
            Account[] accountList = manager.getAccountsByType("com.google");
            List<String> possibleAccounts = new LinkedList<>();
            for (Account account : accountList) {
                possibleAccounts.add(account.name);
            }
            username = extractUsername(possibleAccounts);
        } catch (Exception e) {
            LogUtils.logWarningWithPriority(this.getClass().getCanonicalName(), "getUsername", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            username = null;
        }
        return username;
    }

    String extractUsername(List<String> possibleAccounts) {
        String username = null;
        if (!possibleAccounts.isEmpty() && possibleAccounts.get(0) != null) {
            String[] parts = possibleAccounts.get(0).split("@");
            if (parts.length > 0) {
                String accountName = parts[0];
                if (accountName != null) {
                    username = accountName;
                }
            }
        }
        return username;
    }
}
