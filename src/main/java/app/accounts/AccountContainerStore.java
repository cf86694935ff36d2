/*
 * Declares per-account reads and writes on a stored account container: the container itself, OTP
 * seed and challenge settings, the token time step, RSA key pairs, migration markers, an
 * online-services flag and the account URL. Every method except saveAccountContainer takes the
 * Account that selects the container; saveAccountContainer takes the container and so must find
 * its storage key from the container itself.
 */
package app.accounts;

import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.account.entities.AccountContainer;

import otp.OtpChallengeParams;
import app.otp.model.ChallengeOtpConfig;
import app.otp.model.SeedHashParams;

public interface AccountContainerStore {

    AccountContainer getAccountContainer(final Account account);

    SeedHashParams getSeedHashParams(final Account account);

    OtpChallengeParams getChallengeOtpParams(final Account account);

    void setChallengeOtpConfig(final ChallengeOtpConfig otpConfig, final Account account);

    void saveAccountContainer(final AccountContainer container);

    void setTokenTimeStepSize(final int size, final Account account);

    RSAKeyPair getPublicServerKey2048(Account account);

    void setPublicServerKey2048(RSAKeyPair keyPair, Account account);

    void setSdkPairKey2048(RSAKeyPair keyPair, Account account);

    RSAKeyPair getSdkPairKey2048(Account account);

    RSAKeyPair getSdkPairKey(Account account);

    void setMigrationDateRSA2048(long ofNowMs, Account account);

    void setPendingToMigrateRSAKey(boolean b, Account account);

    void setOnlineAccountServicesDisable(boolean b, Account account);

    boolean isOnlineAccountServicesDisable2(Account account);

    String getAccountURL(Account account);

    /**
     * Lets callers check for a stored container before calling methods that need one to exist.
     */
    boolean hasAccountContainer(Account account);

}
