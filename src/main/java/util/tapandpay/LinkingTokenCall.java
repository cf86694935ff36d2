/*
 * Asks the service for a linking token for requestString, passing a LinkingTokenCallback built
 * with the caller's task source.
 */
package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LinkingTokenCall implements RemoteCall {
  public final TapAndPayClientImpl api;
  public final String requestString;

  public LinkingTokenCall(TapAndPayClientImpl api, String requestString) {
    this.api = api;
    this.requestString = requestString;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    // The client must be a TapAndPayClient2 and the source a TaskCompletionSource, otherwise a
    // cast throws ClassCastException.
    BaseGmsClient gmsClient = (TapAndPayClient2) client;
    TaskCompletionSource completionSource = (TaskCompletionSource) source;
    ((TapAndPayService) gmsClient.getService()).getLinkingToken(requestString, new LinkingTokenCallback(api, completionSource));
  }
}
