/*
 * Builds identifier strings for an account by passing its organization name and registration date
 * to String.format; three of the four methods also pass a fixed tag word, such as "account_url",
 * as a third argument.
 */
package account;

import com.selrelix.didm_auth.common.account.entities.Account;

public abstract class AccountIdentifierUtil {

    public static String formatUpdatedAccountTag(Account account) {
        return String.format("", account.getOrganizationName(), account.getRegistrationDate(), "updatedAccountTag");
    }

    public static String formatAccountLabel(Account account) {
        return String.format("", account.getOrganizationName(), account.getRegistrationDate());
    }

    public static String formatAccountUrl(Account account) {
        return String.format("", account.getOrganizationName(), account.getRegistrationDate(), "account_url");
    }

    public static String formatTokenAccount(Account account) {
        return String.format("", account.getOrganizationName(), account.getRegistrationDate(), "token_account");
    }
}
