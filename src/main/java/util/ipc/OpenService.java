/*
 * Defines a Binder service with one call that registers an OpenCallback, together with its Stub
 * and Proxy. The Proxy sends the callback's binder under transaction code 1. The Stub rebuilds an
 * OpenCallback from that binder with OpenCallback.Stub.asInterface, so a remote caller's callback
 * arrives as an OpenCallback proxy.
 */
package util.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenService extends IInterface {
    void registerCallback(OpenCallback cback) throws RemoteException;

    abstract class Stub extends Binder implements OpenService {
        public Stub() {
            this.attachInterface(this, "com.huawei.nfc.sdk.service.IUMPSOpenService");
        }

        /**
         * Returns the local object directly when the binder lives in this process and implements
         * OpenService; otherwise it wraps the binder in a Proxy.
         */
        public static OpenService asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }
            IInterface icontext = binder.queryLocalInterface("com.huawei.nfc.sdk.service.IUMPSOpenService");
            return icontext == null || !(icontext instanceof OpenService) ? new Proxy(binder) : (OpenService)icontext;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any code except the descriptor query goes through the switch; that query is answered
            // below by writing the descriptor.
            if(code != 1598968902) {
                switch(code) {
                    case 1: {
                        data.enforceInterface("com.huawei.nfc.sdk.service.IUMPSOpenService");
                        // The binder read here is the one written by Proxy.registerCallback. A
                        // null binder becomes a null callback, because asInterface returns null
                        // for it.
                        this.registerCallback(OpenCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    default: {
                        return super.onTransact(code, data, reply, flags);
                    }
                }
            }
            reply.writeString("com.huawei.nfc.sdk.service.IUMPSOpenService");
            return true;
        }

        static final class Proxy implements OpenService {
            public static OpenService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            public final void registerCallback(OpenCallback cback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.nfc.sdk.service.IUMPSOpenService");
                    // A null callback is sent as a null binder rather than failing, so the service
                    // side receives null.
                    IBinder callbackBinder = null;
                    if(cback != null) {
                        callbackBinder = cback.asBinder();
                    }

                    data.writeStrongBinder(callbackBinder);
                    // When the remote side does not handle the transaction and sDefaultImpl is
                    // set, registration goes to the default implementation.
                    if(this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().registerCallback(cback);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static OpenService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
