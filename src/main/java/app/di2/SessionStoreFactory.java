/*
 * Abstract, static-only provider of the BusinessRequestProcessor. AppModule builds a
 * DefaultBusinessRequestProcessor from the Context, account key store, device registration API and
 * CryptoApi, passed in that order.
 */
package app.di2;

import android.content.Context;

import account.AccountKeyStore;
import app.registration3.DeviceRegistrationApi;
import app.transaction.BusinessRequestProcessor;
import crypto.CryptoApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionStoreFactory implements Factory<BusinessRequestProcessor> {
  public static BusinessRequestProcessor provideSessionStore(AppModule module, Context context,
      AccountKeyStore accountKeyStore, DeviceRegistrationApi registrationApi, CryptoApi cryptoApi) {
    // Delegates to createBusinessRequestProcessor, and a null result throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.createBusinessRequestProcessor(context, accountKeyStore, registrationApi, cryptoApi));
  }
}
