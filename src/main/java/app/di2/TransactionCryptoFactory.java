/*
 * Abstract, static-only provider: it hands the Context, both account stores, the CryptoApi and
 * device recognition to EncryptorModule.createCryptoService, yielding a new CryptoServiceImpl. It
 * throws on a null result instead of injecting it.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import app.accounts.AccountContainerStore;
import app.accounts.PushAccountStore;
import crypto.CryptoApi;
import cryptoservice.CryptoService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TransactionCryptoFactory implements Factory<CryptoService> {
  public static CryptoService provideTransactionCrypto(EncryptorModule module, Context context,
      AccountContainerStore store, PushAccountStore accountStore, CryptoApi encryptorService,
      DeviceRecognition deviceRecognition) {
    return Preconditions.checkNotNullFromProvides(module.createCryptoService(context, store, accountStore, encryptorService, deviceRecognition));
  }
}
