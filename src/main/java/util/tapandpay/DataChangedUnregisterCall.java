/*
 * Stateless no-op RemoteCall: accept ignores both arguments, and the private constructor keeps
 * INSTANCE as the sole shared instance.
 */
package util.tapandpay;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class DataChangedUnregisterCall implements RemoteCall {
  public static final DataChangedUnregisterCall INSTANCE = new DataChangedUnregisterCall();
  private DataChangedUnregisterCall() {}

  @Override
  public final void accept(Object client, Object source) {
    // Nothing to do on the remote side.
  }
}
