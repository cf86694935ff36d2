/*
 * Remote call that the API framework runs once the client is connected. It casts the connected
 * client, fetches its service interface and calls I0 with the stored session request. A
 * CreateSessionCallback bound to the task's completion source receives the service's reply, so the
 * task returned to the caller completes from that callback and not here.
 */
package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tapandpay.issuer.CreatePushProvisionSessionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CreatePushProvisionSessionCall implements RemoteCall {
    public final TapAndPayClientImpl client;
    public final CreatePushProvisionSessionRequest request;

    public CreatePushProvisionSessionCall(TapAndPayClientImpl clientImpl, CreatePushProvisionSessionRequest createPushProvisionSessionRequest) {
        this.client = clientImpl;
        this.request = createPushProvisionSessionRequest;
    }

    @Override
    public final void accept(Object object, Object object2) throws RemoteException {
        TapAndPayClientImpl tapAndPayClientImpl = this.client;
        CreatePushProvisionSessionRequest provisionSessionRequest = this.request;
        // The framework passes the connected client first and the task completion source second,
        // and these casts depend on that order.
        BaseGmsClient client = (TapAndPayClient2)object;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)object2;
        ((TapAndPayService)client.getService()).I0(provisionSessionRequest, new CreateSessionCallback(tapAndPayClientImpl, taskCompletionSource));
    }
}
