/*
 * Turns a boolean service reply into a task result; IsTokenizedCall builds one over the caller's
 * TaskCompletionSource.
 */
package util.tapandpay;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes source from the service's boolean reply, which arrives through onTokenizedResult.
 */
final class BooleanResultCallback extends CallbackStub {
  final TaskCompletionSource source;

  BooleanResultCallback(TapAndPayClientImpl api, TaskCompletionSource source) {
    this.source = source;
  }
  @Override
  public final void onTokenizedResult(Status status, boolean data) {
    // A successful status sets data as the task's result; any other status fails the task with an
    // ApiException built from status.
    TaskUtil.trySetResultOrApiException(status, data, source);
  }
}
