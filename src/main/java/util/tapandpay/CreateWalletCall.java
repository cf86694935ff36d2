/*
 * A remote call that asks the connected service to create a wallet. The reply goes to a new
 * ActivityResolutionCallback built from the stored activity and request code, and the task source
 * argument is never read.
 */
package util.tapandpay;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class CreateWalletCall implements RemoteCall {
  public final Activity activity;
  public final int requestCode;

  public CreateWalletCall(Activity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    TapAndPayService service = (TapAndPayService) ((TapAndPayClient2) client).getService();
    service.createWallet(new ActivityResolutionCallback(activity, requestCode));
  }
}
