/*
 * Completes a Task from the token-list callback. When onTokenList arrives, the Status and the
 * token array, passed through ListFactory.copyOf, are handed to
 * TaskUtil.trySetResultOrApiException on the stored TaskCompletionSource.
 */
package util.tapandpay;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TokenInfoTaskCallback extends CallbackStub {

    /**
     * The task this callback completes; only onTokenList touches it.
     */
    final TaskCompletionSource completionSource;

    TokenInfoTaskCallback(TapAndPayClientImpl client, TaskCompletionSource completionSource)
    {
        super();
        this.completionSource = completionSource;
    }

    @Override
    public final void onTokenList(Status status, TokenInfo[] tokenInfos)
    {
        // Success or failure is decided from the status inside TaskUtil, so this method forwards
        // it without inspecting it.
        TaskUtil.trySetResultOrApiException(status, ListFactory.copyOf(tokenInfos), completionSource);
    }
}
