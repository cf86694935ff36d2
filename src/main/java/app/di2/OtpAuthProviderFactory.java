/*
 * Holds only a static helper that builds the OTPAuthenticationAPI through
 * AppModule.createOtpAuthApi and turns a null result into a NullPointerException; with no get or
 * create, callers must pass the persistence, key store and TOTP provider already built.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.otp_auth.OTPAuthenticationAPI;

import app.auth.totp.TotpAccountProvider;
import account.AccountKeyStore;

public abstract class OtpAuthProviderFactory implements dagger.internal.Factory {
    public static OTPAuthenticationAPI provideOtpAuthentication(AppModule instance,
                                                                PersistenceEncrypted persistence, AccountKeyStore sdkConfig,
                                                                TotpAccountProvider otpService) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createOtpAuthApi(persistence, sdkConfig, otpService));
    }
}
