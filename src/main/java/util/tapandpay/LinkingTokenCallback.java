/*
 * Completes a linking-token task: trySetResultOrApiException sets the token string as the result
 * on a success status, and otherwise fails the task with an ApiException.
 */
package util.tapandpay;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class LinkingTokenCallback extends CallbackStub {
    final TaskCompletionSource completionSource;

    LinkingTokenCallback(TapAndPayClientImpl clientImpl, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onLinkingTokenResult(Status status, String string) {
        TaskUtil.trySetResultOrApiException(status, string, this.completionSource);
    }
}
