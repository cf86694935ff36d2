package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Requests the active wallet's id; WalletIdCallback completes the task.
 */
public final class ActiveWalletIdCall implements RemoteCall {
    public final TapAndPayClientImpl api;

    public ActiveWalletIdCall(TapAndPayClientImpl api) {
        this.api = api;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        BaseGmsClient gmsClient = (TapAndPayClient2) client;
        TaskCompletionSource completionSource = (TaskCompletionSource) source;
        ((TapAndPayService) gmsClient.getService()).getActiveWalletId(new WalletIdCallback(api, completionSource));
    }
}
