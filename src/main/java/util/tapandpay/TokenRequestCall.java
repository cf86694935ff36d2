/*
 * Asks the tap-and-pay service for a token's status. TokenRequestCall stores a request type and a
 * token string. accept takes the service from the connected client and calls getTokenStatus,
 * passing a TokenStatusResultCallback that completes the caller's TaskCompletionSource.
 */
package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TokenRequestCall implements RemoteCall {

    public final TapAndPayClientImpl listener;
    public final int requestType;
    public final String token;

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        TapAndPayClientImpl listener = this.listener;
        int requestType = this.requestType;
        String token = this.token;
        TapAndPayService s = (TapAndPayService) ((BaseGmsClient)((TapAndPayClient2)client)).getService();
        TokenStatusResultCallback callback = new TokenStatusResultCallback(listener, (TaskCompletionSource)taskSource);
        // The call only starts the request; the task completes later, when the service invokes the
        // callback.
        s.getTokenStatus(requestType, token, callback);
    }

    public TokenRequestCall(TapAndPayClientImpl listener, int requestType, String token) {
        this.listener = listener;
        this.requestType = requestType;
        this.token = token;
    }
}
