/*
 * Defines the callback interface through which results come back, with a no-op default, a
 * receiving-side stub and a sending-side proxy. g0 carries an optional Bundle under code 1, and c0
 * carries an int code plus an optional Bundle under code 2. The proxy writes a 1 or 0 presence
 * flag before each Bundle, and the stub's onTransact reads the same layout back before calling the
 * method. As in a_2, t0 turns an IBinder into a local object or a proxy, and v0 installs a single
 * fallback for unhandled transactions.
 */
package com.samsung.android.sdk.samsungpay.v2.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    void g0(Bundle bundle) throws RemoteException;

    void c0(int code, Bundle bundle) throws RemoteException;

    /**
     * Both callbacks do nothing, and asBinder returns null, so this class has no binder to send to
     * another process.
     */
    class a_2 implements b_2 {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.samsung.android.sdk.samsungpay.v2.service.b_2
        public void c0(int code, Bundle bundle) throws RemoteException {
        }

        @Override // com.samsung.android.sdk.samsungpay.v2.service.b_2
        public void g0(Bundle bundle) throws RemoteException {
        }
    }

    /**
     * A subclass implements g0 and c0. The constructor's attachInterface lets t0 return this
     * object directly within the same process.
     */
    public abstract class b_3 extends Binder implements b_2 {
        private static final String a = "com.samsung.android.sdk.samsungpay.v2.service.ISUserInfoCallback";
        /**
         * In both the proxy and onTransact, code 1 selects g0 and code 2 selects c0.
         */
        static final int b = 1;
        static final int c = 2;

        public b_3() {
            attachInterface(this, a);
        }

        /**
         * A null binder gives null, and a same-process b_2 is returned as is. Any other binder is
         * wrapped in a new proxy. a_2's stub rebuilds each received callback this way.
         */
        public static b_2 t0(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(a);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof b_2)) {
                return new b_2.b_3.a_2(iBinder);
            }
            return (b_2) queryLocalInterface;
        }

        /**
         * The fallback is installed only once. This returns false if one already exists or the
         * argument is null.
         */
        public static boolean v0(b_2 serviceCallback) {
            if (b_2.b_3.a_2.b != null || serviceCallback == null) {
                return false;
            }
            b_2.b_3.a_2.b = serviceCallback;
            return true;
        }

        public static b_2 u0() {
            return b_2.b_3.a_2.b;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 goes to g0 and code 2 goes to c0. Any other unknown code is passed to
            // Binder.onTransact.
            if (code != 1) {
                if (code != 2) {
                    // 1598968902 is the interface transaction: answer with the descriptor
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(a);
                    return true;
                }
                data.enforceInterface(a);
                // The int code is read before the Bundle flag, the same order the proxy's c0
                // writes them.
                c0(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(a);
            g0(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        }

        static class a_2 implements b_2 {
            /**
             * The fallback is shared by all proxies, set through v0 and read through u0.
             */
            public static b_2 b;
            private IBinder a;

            a_2(IBinder iBinder) {
                this.a = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.a;
            }

            @Override // com.samsung.android.sdk.samsungpay.v2.service.b_2
            public void c0(int code, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(b_2.b_3.a);
                    // The code must come before the presence flag and the Bundle, because
                    // onTransact reads them in that order.
                    data.writeInt(code);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Fall back to the default implementation when the remote call is not handled
                    if (this.a.transact(2, data, reply, 0) || b_2.b_3.u0() == null) {
                        reply.readException();
                    } else {
                        b_2.b_3.u0().c0(code, bundle);
                    }
                } finally {
                    // The parcels are returned to the pool even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.samsung.android.sdk.samsungpay.v2.service.b_2
            public void g0(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(b_2.b_3.a);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // If no fallback is set, readException runs even when transact returns false.
                    if (this.a.transact(1, data, reply, 0) || b_2.b_3.u0() == null) {
                        reply.readException();
                    } else {
                        b_2.b_3.u0().g0(bundle);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Interface descriptor of the remote callback
            public String t0() {
                return b_2.b_3.a;
            }
        }
    }
}
