/*
 * Carries a card id, token, activity and request code. accept fetches the service from the
 * TapAndPayClient2 and calls selectToken with a new ActivityResolutionCallback, and it leaves the
 * task source untouched.
 */
package util.tapandpay;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class SelectTokenCall implements RemoteCall {
  public final int cardId;
  public final String token;
  public final Activity activity;
  public final int requestCode;

  public SelectTokenCall(int cardId, String token, Activity activity, int requestCode) {
    this.cardId = cardId;
    this.token = token;
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    TapAndPayService service = (TapAndPayService) ((TapAndPayClient2) client).getService();
    service.selectToken(cardId, token, new ActivityResolutionCallback(activity, requestCode));
  }
}
