package util.tapandpay;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a Task with the PendingIntent that shows the token in the wallet: the service sends it
 * as the status's resolution.
 */
final class ViewTokenCallback extends CallbackStub {
    final TaskCompletionSource completionSource;

    ViewTokenCallback(TapAndPayClientImpl clientImpl, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onVoidResult(Status status) {
        TaskUtil.trySetResultOrApiException(status, status.getResolution(), this.completionSource);
    }
}
