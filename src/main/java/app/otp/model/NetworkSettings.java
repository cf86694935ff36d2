package app.otp.model;

import com.selrelix.didm_auth.common.account.entities.Account;
import otp.OtpChallengeParams;

/**
 * Looks up and updates OTP profiles and challenge settings. Updates identify their target by
 * serial.
 */
public interface NetworkSettings {
    OtpChallengeParams findToken(String password);

    SeedHashParams findProfile(Account account);

    SeedHashParams createProfile(long pin, String serial);

    void updateProfile(SeedHashParams seedHashParams, String serial, long pin);

    void updateChallengeOtpConfig(ChallengeOtpConfig challengeOtpConfig, String serial);
}
