/*
 * Abstract holder of one static method that asks AppModule for a ChallengeGenerator built from an
 * AccountKeyStore and rejects a null result.
 */
package app.di2;

import app.otp.auth.ChallengeGenerator;
import account.AccountKeyStore;

/**
 * Factory for ChallengeGenerator.
 */
public abstract class InboxStoreFactory implements dagger.internal.Factory {
    public static ChallengeGenerator provideOtpChallengeSource(AppModule module, AccountKeyStore accountContainerStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createOtpChallengeSource(accountContainerStore));
    }
}
