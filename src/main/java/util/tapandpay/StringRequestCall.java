/*
 * Runs one request on Google Play services: when the API calls accept with the connected client
 * and the task's completion source, the client's service receives requestString with a
 * TokenReferenceCallback built from impl and that source.
 */
package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StringRequestCall implements RemoteCall {
    public final TapAndPayClientImpl impl;

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        TapAndPayClientImpl tapAndPayClientImpl = this.impl;
        // The casts require a TapAndPayClient2 client and a TaskCompletionSource; any other type
        // throws ClassCastException.
        BaseGmsClient baseGmsClient = (TapAndPayClient2) client;
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        ((TapAndPayService) baseGmsClient.getService()).requestString(new TokenReferenceCallback(tapAndPayClientImpl, source));
    }

    public StringRequestCall(TapAndPayClientImpl tapAndPayClientImpl) {
        this.impl = tapAndPayClientImpl;
    }
}
