/*
 * Sends a PushTokenizeRequest through the connected service's pushTokenize, with a new
 * ActivityResolutionCallback built from the stored activity and request code. The task source
 * passed to accept is not used.
 */
package util.tapandpay;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;

public final class PushTokenizeCall implements RemoteCall {
  public final PushTokenizeRequest request;
  public final Activity activity;
  public final int requestCode;

  public PushTokenizeCall(PushTokenizeRequest request, Activity activity, int requestCode) {
    this.request = request;
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    TapAndPayService service = (TapAndPayService) ((TapAndPayClient2) client).getService();
    service.pushTokenize(request, new ActivityResolutionCallback(activity, requestCode));
  }
}
