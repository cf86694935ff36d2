/*
 * Holds a card type, token, account id, flags, activity and request code for a tokenize request.
 * accept fetches the service from the TapAndPayClient2 and calls tokenize with these values and a
 * new ActivityResolutionCallback, and it ignores the task source.
 */
package util.tapandpay;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class TokenizeCall implements RemoteCall {
  public final int cardType;
  public final String token;
  public final String accountId;
  public final int flags;
  public final Activity activity;
  public final int requestCode;

  public TokenizeCall(int cardType, String token, String accountId, int flags, Activity activity, int requestCode) {
    this.cardType = cardType;
    this.token = token;
    this.accountId = accountId;
    this.flags = flags;
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    TapAndPayService service = (TapAndPayService) ((TapAndPayClient2) client).getService();
    service.tokenize(cardType, token, accountId, flags, new ActivityResolutionCallback(activity, requestCode));
  }
}
