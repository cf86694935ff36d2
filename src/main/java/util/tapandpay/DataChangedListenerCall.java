/*
 * Registration step for a data-changed listener. It wraps the held listener in a binder stub,
 * hands the stub to the service through K0 and then completes the task at once. The task
 * succeeding means only that the stub was delivered; later change events reach the listener
 * through the holder.
 */
package util.tapandpay;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tapandpay.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DataChangedListenerCall implements RemoteCall {
    public final ListenerHolder listenerHolder;

    public DataChangedListenerCall(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void accept(Object object, Object object2) throws RemoteException {
        ListenerHolder listenerHolder = this.listenerHolder;
        BaseGmsClient client = (TapAndPayClient2)object;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)object2;
        zzd listenerStub = new zzd(null, listenerHolder);
        ((TapAndPayService)client.getService()).K0(listenerStub);
        // Runs only after K0 returns, so a RemoteException thrown by K0 propagates first and the
        // task is not marked successful.
        taskCompletionSource.setResult(null);
    }
}
