package util.tapandpay;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a Task with the active wallet's id.
 */
final class WalletIdCallback extends CallbackStub {
    final TaskCompletionSource completionSource;

    WalletIdCallback(TapAndPayClientImpl clientImpl, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onWalletIdResult(Status status, String walletId) {
        TaskUtil.trySetResultOrApiException(status, walletId, this.completionSource);
    }
}
