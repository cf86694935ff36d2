/*
 * Base for client-side binder proxies. A subclass gets a request parcel from newRequestParcel and
 * fills it. It then passes the parcel with a transaction code to transactAndCheck, which sends it
 * and rethrows any exception the remote side wrote into the reply.
 */
package util.tapandpay;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Takes ownership of the request parcel: both it and the reply are recycled even when transact
     * or readException throws, so callers must not touch the request afterward.
     */
    protected final void transactAndCheck(int n, Parcel parcel) throws RemoteException {
        Parcel parcel2;
        parcel2 = Parcel.obtain();
        try {
            // Flag 0 makes a blocking two-way call, so the reply parcel is filled before
            // readException reads it.
            this.binder.transact(n, parcel, parcel2, 0);
            parcel2.readException();
            return;
        } finally {
            parcel.recycle();
            parcel2.recycle();
        }

    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The interface token must come first in the request; the remote stub checks it before
        // reading the arguments.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected BinderProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        // The descriptor argument is ignored; the service interface token is fixed.
        this.descriptor = "com.google.android.gms.tapandpay.internal.ITapAndPayService";
    }
}
