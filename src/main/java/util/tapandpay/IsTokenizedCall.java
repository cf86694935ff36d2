/*
 * Sends an IsTokenizedRequest to the service and routes the boolean answer into the caller's task.
 * accept casts the client and the task source, then passes a BooleanResultCallback built on that
 * source; the callback completes the task when onTokenizedResult arrives.
 */
package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IsTokenizedCall implements RemoteCall {
  public final TapAndPayClientImpl api;
  public final IsTokenizedRequest request;

  public IsTokenizedCall(TapAndPayClientImpl api, IsTokenizedRequest request) {
    this.api = api;
    this.request = request;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    // Both casts throw ClassCastException if the framework passes other types.
    BaseGmsClient gmsClient = (TapAndPayClient2) client;
    TaskCompletionSource completionSource = (TaskCompletionSource) source;
    ((TapAndPayService) gmsClient.getService()).isTokenized(request, new BooleanResultCallback(api, completionSource));
  }
}
