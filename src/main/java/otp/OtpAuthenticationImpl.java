package otp;

import android.content.Context;

import app.auth.totp.TotpAccountProvider;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.otp_auth.OTPAuthenticationAPI;
import com.selrelix.didm_auth.otp_auth.totp.TokenView;

import account.AccountKeyStore;

/**
 * Adapts a TotpAccountProvider to OTPAuthenticationAPI; token values and time steps are read from it
 * on every call, not cached here.
 */
public class OtpAuthenticationImpl implements OTPAuthenticationAPI {

    private final Context context;
    private final AccountKeyStore keyStore;
    private final PersistenceEncrypted persistence;
    private final TotpAccountProvider tokenSource;

    public OtpAuthenticationImpl(Context context,
                                 AccountKeyStore keyStore,
                                 PersistenceEncrypted persistence,
                                 TotpAccountProvider tokenSource) {
        this.context = context;
        this.keyStore = keyStore;
        this.persistence = persistence;
        this.tokenSource = tokenSource;
    }

    @Override
    public int getTokenTimeStepValue(Account account) {
        return tokenSource.getTokenTimeStepValue(account);
    }

    @Override
    public String getTokenValue(Account account) {
        // The token value reported to callers is the provider's current one-time code for the
        // account.
        return tokenSource.getTokenValue(account);
    }

    @Override
    public TokenView getTokenView(Account account) {
        // A new TokenView is built on each call, so callers should not expect the same instance
        // twice.
        return new TokenView(context, account, keyStore);
    }

    @Override
    public void setTokenViewProperties(TokenViewProperties tokenViewProperties) {
        // Always throws, so callers must not rely on view properties being applied.
        throw new NullPointerException();
    }
}
