/*
 * Completes a Task from a token status reply: onTokenStatus passes the status and TokenStatus to
 * TaskUtil.trySetResultOrApiException, which sets the result for a successful status and otherwise
 * fails the task with an ApiException.
 */
package util.tapandpay;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TokenStatusResultCallback extends CallbackStub {
    final TaskCompletionSource resultSource;

    TokenStatusResultCallback(TapAndPayClientImpl clientImpl, TaskCompletionSource source) {
        super();
        this.resultSource = source;
    }

    @Override
    public final void onTokenStatus(Status status, TokenStatus tokenStatus) {
        // The try variant leaves an already completed task unchanged instead of throwing.
        TaskUtil.trySetResultOrApiException(status, tokenStatus, this.resultSource);
    }
}
