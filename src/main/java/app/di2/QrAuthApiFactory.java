/*
 * Abstract, static-only provider: it passes encrypted persistence, the QR authentication service
 * and the transaction service to AppModule.createQrCodeAuthApi, which builds a
 * QrAuthenticationApiImpl. It throws rather than return null.
 */
package app.di2;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.qr.QRCodeAuthenticationAPI;

import app.auth2.TransactionService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import qr.auth.QrAuthenticationService;

public abstract class QrAuthApiFactory implements Factory<QRCodeAuthenticationAPI> {
  public static QRCodeAuthenticationAPI provideQrAuthApi(AppModule module,
      PersistenceEncrypted persistence, QrAuthenticationService authenticationService,
      TransactionService transactionService) {
    return Preconditions.checkNotNullFromProvides(module.createQrCodeAuthApi(persistence, authenticationService, transactionService));
  }
}
