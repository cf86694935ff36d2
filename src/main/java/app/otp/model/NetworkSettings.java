/*
 * Contract for loading, importing and saving OTP token seeds and challenge parameters, keyed by
 * token id or account.
 */
package app.otp.model;

import com.selrelix.didm_auth.common.account.entities.Account;
import otp.OtpChallengeParams;

public interface NetworkSettings {
    OtpChallengeParams loadOtpChallenge(String tokenId);

    SeedHashParams loadAccountToken(Account account);

    SeedHashParams importToken(long lastUpdated, String tokenData);

    void saveToken(SeedHashParams token, String tokenId, long timestamp);

    void saveOtpChallenge(ChallengeOtpConfig otpConfig, String tokenId);
}
