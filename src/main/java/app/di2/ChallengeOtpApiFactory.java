/*
 * Abstract with no get(), so only its static method is used: it passes the key store and challenge
 * generator to AppModule.createOcraChallengeApi and rejects a null result.
 */
package app.di2;

import com.selrelix.didm_auth.otp_auth.ocra.ChallengeOtpApi;

import account.AccountKeyStore;
import app.otp.auth.ChallengeGenerator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChallengeOtpApiFactory implements Factory<ChallengeOtpApi> {
  public static ChallengeOtpApi provideChallengeOtpApi(AppModule module, AccountKeyStore accountKeyStore,
      ChallengeGenerator generator) {
    return Preconditions.checkNotNullFromProvides(module.createOcraChallengeApi(accountKeyStore, generator));
  }
}
