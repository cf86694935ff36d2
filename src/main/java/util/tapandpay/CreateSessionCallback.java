package util.tapandpay;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tapandpay.issuer.PushProvisionSessionContext;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a Task with the push-provisioning session's context.
 */
final class CreateSessionCallback extends CallbackStub {
    final TaskCompletionSource completionSource;

    CreateSessionCallback(TapAndPayClientImpl clientImpl, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onPushProvisionSession(Status status, PushProvisionSessionContext context) {
        TaskUtil.trySetResultOrApiException(status, context, this.completionSource);
    }
}
