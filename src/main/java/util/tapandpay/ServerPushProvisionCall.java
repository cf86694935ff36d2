/*
 * Sends a server push provisioning request to the connected service with an
 * ActivityResolutionCallback as the reply target. The outcome therefore reaches the given activity
 * as an activity result under the given request code, not through a task.
 */
package util.tapandpay;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tapandpay.issuer.ServerPushProvisionRequest;

public final class ServerPushProvisionCall implements RemoteCall {
    public final Activity activity;
    public final int requestCode;
    public final ServerPushProvisionRequest request;

    public ServerPushProvisionCall(ServerPushProvisionRequest serverPushProvisionRequest, Activity activity, int n) {
        this.request = serverPushProvisionRequest;
        this.activity = activity;
        this.requestCode = n;
    }

    @Override
    public final void accept(Object object, Object object2) throws RemoteException {
        ServerPushProvisionRequest serverPushProvisionRequest = this.request;
        Activity activity = this.activity;
        // The request code comes back to the activity, either through a resolution launch or
        // through the pending result.
        int n = this.requestCode;
        ((TapAndPayService)((TapAndPayClient2)object).getService()).w0(serverPushProvisionRequest, new ActivityResolutionCallback(activity, n));
    }
}
