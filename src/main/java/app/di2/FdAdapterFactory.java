/*
 * Abstract, static-only provider that returns AppModule.createTokenService(keyStore), a
 * TotpTokenProvider over that key store, and throws on a null result.
 */
package app.di2;

import account.AccountKeyStore;
import app.auth.totp.TotpAccountProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FdAdapterFactory implements Factory<TotpAccountProvider> {
  public static TotpAccountProvider provideFdAdapter(AppModule module, AccountKeyStore keyStore) {
    return Preconditions.checkNotNullFromProvides(module.createTokenService(keyStore));
  }
}
