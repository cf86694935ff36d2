/*
 * Holds a card id, token, activity and request code for a delete request. accept casts the client
 * to TapAndPayClient2, fetches its service and calls deleteToken with a new
 * ActivityResolutionCallback, and it ignores the task source.
 */
package util.tapandpay;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class DeleteTokenCall implements RemoteCall {
  public final int cardId;
  public final String token;
  public final Activity activity;
  public final int requestCode;

  public DeleteTokenCall(int cardId, String token, Activity activity, int requestCode) {
    this.cardId = cardId;
    this.token = token;
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    TapAndPayService service = (TapAndPayService) ((TapAndPayClient2) client).getService();
    service.deleteToken(cardId, token, new ActivityResolutionCallback(activity, requestCode));
  }
}
