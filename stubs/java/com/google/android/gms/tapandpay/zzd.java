package com.google.android.gms.tapandpay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Stand-in for TapAndPay's data-changed listener binder (the TapAndPay library is not served): the
 * service calls it when the wallet's tokens change, and it tells the registered listener.
 */
public final class zzd extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.tapandpay.internal.IDataChangedListener";
    public static final int TRANSACTION_ON_DATA_CHANGED = IBinder.FIRST_CALL_TRANSACTION;

    private final ListenerHolder<TapAndPay.DataChangedListener> holder;

    public zzd(TapAndPayClient client, ListenerHolder<TapAndPay.DataChangedListener> holder) {
        this.holder = holder;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_ON_DATA_CHANGED) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        holder.notifyListener(new ListenerHolder.Notifier<TapAndPay.DataChangedListener>() {
            @Override
            public void notifyListener(TapAndPay.DataChangedListener listener) {
                listener.onDataChanged();
            }

            @Override
            public void onNotifyListenerFailed() {
            }
        });
        return true;
    }
}
