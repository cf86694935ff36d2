/*
 * Completes a task with a token reference string: trySetResultOrApiException sets the string on a
 * success status, and otherwise fails the task with an ApiException built from the status.
 */
package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TokenReferenceCallback extends CallbackStub {
    final TaskCompletionSource completionSource;

    TokenReferenceCallback(TapAndPayClientImpl clientImpl, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onTokenReferenceResult(Status status, String string) throws RemoteException {
        TaskUtil.trySetResultOrApiException(status, string, this.completionSource);
    }
}
