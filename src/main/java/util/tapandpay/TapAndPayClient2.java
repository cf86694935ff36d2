package util.tapandpay;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * The Play-services connection to the tap-and-pay service; getService gives its TapAndPayService.
 */
public final class TapAndPayClient2 extends GmsClient<TapAndPayService> {
    static final int SERVICE_ID = 79;
    static final String DESCRIPTOR = "com.google.android.gms.tapandpay.internal.ITapAndPayService";

    public TapAndPayClient2(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks,
                            OnConnectionFailedListener failedListener) {
        super(context, looper, SERVICE_ID, settings, callbacks, failedListener);
    }

    @Override
    protected TapAndPayService createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof TapAndPayService) {
            return (TapAndPayService) local;
        }
        return new TapAndPayServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.tapandpay.service.BIND";
    }
}
