package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Requests the hardware id. The casts throw ClassCastException on other types, and
 * StringResultCallback gets the task source.
 */
public final class HardwareIdCall implements RemoteCall {
  public final TapAndPayClientImpl api;

  public HardwareIdCall(TapAndPayClientImpl api) {
    this.api = api;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    BaseGmsClient gmsClient = (TapAndPayClient2) client;
    TaskCompletionSource completionSource = (TaskCompletionSource) source;
    ((TapAndPayService) gmsClient.getService()).getHardwareId(new StringResultCallback(api, completionSource));
  }
}
