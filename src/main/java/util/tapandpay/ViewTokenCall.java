/*
 * Remote call for viewing a token. Once the client is connected, it casts the client, fetches the
 * service interface and sends the view request through B0. The reply goes to a ViewTokenCallback
 * bound to the task's completion source, and that callback, not this method, completes the task
 * returned by viewToken.
 */
package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tapandpay.issuer.ViewTokenRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ViewTokenCall implements RemoteCall {
    public final TapAndPayClientImpl client;
    public final ViewTokenRequest request;

    public ViewTokenCall(TapAndPayClientImpl clientImpl, ViewTokenRequest viewTokenRequest) {
        this.client = clientImpl;
        this.request = viewTokenRequest;
    }

    @Override
    public final void accept(Object object, Object object2) throws RemoteException {
        TapAndPayClientImpl tapAndPayClientImpl = this.client;
        ViewTokenRequest tokenRequest = this.request;
        // The framework passes the connected client first and the completion source second, and
        // these casts depend on that order.
        BaseGmsClient client = (TapAndPayClient2)object;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)object2;
        ((TapAndPayService)client.getService()).B0(tokenRequest, new ViewTokenCallback(tapAndPayClientImpl, taskCompletionSource));
    }
}
