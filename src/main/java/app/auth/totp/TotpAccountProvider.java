package app.auth.totp;

import com.selrelix.didm_auth.common.account.entities.Account;

/**
 * Supplies the per-account values used to produce time-based one-time codes.
 */
public interface TotpAccountProvider {
    /**
     * Returns the account's current one-time code.
     */
    String getTokenValue(Account account);

    /**
     * Returns how much of the account's current time step has passed, in percent.
     */
    int getTokenTimeStepValue(Account account);

}
