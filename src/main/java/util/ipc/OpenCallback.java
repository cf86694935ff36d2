/*
 * Defines a two-method Binder callback interface and its hand-written Stub and Proxy. A sender
 * calls Proxy methods, which write the descriptor token and string arguments into a Parcel and
 * transact with codes 1 or 2. On the receiving side Stub.onTransact checks the token, reads the
 * strings back in the same order and calls the local implementation. Both sides must use the same
 * descriptor string, codes and argument order, or calls are rejected or misread.
 */
package util.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenCallback extends IInterface {
    void notifyError(String s) throws RemoteException;
    void notifyStatus(String s, String s1) throws RemoteException;

    abstract class Stub extends Binder implements OpenCallback {
        public Stub() {
            this.attachInterface(this, "com.huawei.nfc.sdk.service.IUMPSOpenCallback");
        }

        /**
         * A null binder yields null. A binder that is local and already implements OpenCallback is
         * returned as-is, so no Parcel is used. Any other binder is wrapped in a Proxy.
         */
        public static OpenCallback asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }
            IInterface icontext = binder.queryLocalInterface("com.huawei.nfc.sdk.service.IUMPSOpenCallback");
            return icontext == null || !(icontext instanceof OpenCallback) ? new Proxy(binder) : (OpenCallback)icontext;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1: {
                    // Throws SecurityException unless the caller wrote the same descriptor with
                    // writeInterfaceToken.
                    data.enforceInterface("com.huawei.nfc.sdk.service.IUMPSOpenCallback");
                    this.notifyError(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.huawei.nfc.sdk.service.IUMPSOpenCallback");
                    // Reads the two strings in the order Proxy.notifyStatus wrote them, code first
                    // and then message.
                    this.notifyStatus(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                // This code is answered by writing the descriptor string back without checking a
                // token.
                case 1598968902: {
                    reply.writeString("com.huawei.nfc.sdk.service.IUMPSOpenCallback");
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        static final class Proxy implements OpenCallback {
            /**
             * This is a public static hook shared by all proxies; when it is set, it receives
             * calls that the remote side did not handle.
             */
            public static OpenCallback sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            public final void notifyError(String errMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.nfc.sdk.service.IUMPSOpenCallback");
                    data.writeString(errMsg);
                    // If transact returns false and a default implementation is set, the call goes
                    // to it instead. Otherwise readException rethrows any exception that the
                    // remote side reported.
                    if(this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().notifyError(errMsg);
                }
                finally {
                    // Both parcels come from the pool, so they are recycled in finally even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public final void notifyStatus(String code, String errMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.nfc.sdk.service.IUMPSOpenCallback");
                    data.writeString(code);
                    data.writeString(errMsg);
                    // Uses the same fallback as notifyError, with code 2 matching the Stub's
                    // switch.
                    if(this.remote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().notifyStatus(code, errMsg);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static OpenCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
