/*
 * Requests the token list from the service with a TokenInfoTaskCallback built on the caller's task
 * source. accept casts the client to TapAndPayClient2 and the source to TaskCompletionSource, and
 * each cast throws on other types.
 */
package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListTokensCall implements RemoteCall {
  public final TapAndPayClientImpl api;

  public ListTokensCall(TapAndPayClientImpl api) {
    this.api = api;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    BaseGmsClient gmsClient = (TapAndPayClient2) client;
    TaskCompletionSource completionSource = (TaskCompletionSource) source;
    ((TapAndPayService) gmsClient.getService()).listTokens(new TokenInfoTaskCallback(api, completionSource));
  }
}
