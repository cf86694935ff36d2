/*
 * Completes a string-valued task from a service reply: on a success status the string becomes the
 * task result, and otherwise the task fails with an ApiException built from the status.
 */
package util.tapandpay;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class StringResultCallback extends CallbackStub {
    final TaskCompletionSource completionSource;

    StringResultCallback(TapAndPayClientImpl clientImpl, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onStringResult(Status status, String string) {
        TaskUtil.trySetResultOrApiException(status, string, this.completionSource);
    }
}
