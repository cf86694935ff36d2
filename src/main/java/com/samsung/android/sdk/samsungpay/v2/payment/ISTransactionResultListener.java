/*
 * Carries the two callbacks j and a across Binder with the same stub and proxy split as
 * ISPaymentManager. b_2.t0 turns an IBinder into the local object or the proxy b_2.a_2. The proxy
 * writes the token and arguments and sends them under code 1 or 2, and b_2.onTransact reads them
 * back in the same order and calls the implementation. A single fallback registered through v0
 * takes over when transact returns false.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ISTransactionResultListener extends IInterface {
    abstract public void j(Bundle params)
            throws RemoteException;

    abstract public void a(int tId, Bundle params)
            throws RemoteException;

    abstract public static class b_2 extends Binder
            implements ISTransactionResultListener {
        /**
         * Interface token written by each proxy call and checked by enforceInterface before the
         * stub reads any argument.
         */
        private static final String a = "com.samsung.android.sdk.samsungpay.v2.payment.ISTransactionResultListener";
        /**
         * Code b (1) dispatches to j and code c (2) to a; both sides must keep the same numbering.
         */
        static final int b = 1;
        static final int c = 2;

        public b_2() {
            attachInterface(this, a);
        }

        public static ISTransactionResultListener t0(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localIInterface = obj.queryLocalInterface(a);
            if (localIInterface != null && (localIInterface instanceof ISTransactionResultListener)) {
                return (ISTransactionResultListener) localIInterface;
            }
            return new a_2(obj);
        }

        /**
         * Keeps only the first non-null fallback and returns true for it; null, or any later call,
         * returns false.
         */
        public static boolean v0(ISTransactionResultListener impl) {
            if (a_2.b == null && impl != null) {
                a_2.b = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case c:
                    data.enforceInterface(a);
                    Bundle resultParams = null;
                    // The transaction id is read before the bundle's presence flag, because the
                    // proxy writes the id first.
                    int tId = data.readInt();
                    if (data.readInt() != 0) {
                        resultParams = Bundle.CREATOR.createFromParcel(data);
                    }
                    a(tId, resultParams);
                    reply.writeNoException();
                    return true;
                case b:
                    data.enforceInterface(a);
                    Bundle completedParams = null;
                    if (data.readInt() != 0) {
                        completedParams = Bundle.CREATOR.createFromParcel(data);
                    }
                    j(completedParams);
                    reply.writeNoException();
                    return true;
                // For this code the stub replies with only the descriptor, skipping the token
                // check and the exception header.
                case 1598968902:
                    reply.writeString(a);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class a_2
                implements ISTransactionResultListener {
            /**
             * Fallback shared by every proxy of this interface in the process, read through u0
             * when transact returns false.
             */
            public static ISTransactionResultListener b;
            private IBinder a;

            a_2(IBinder binder) {
                this.a = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.a;
            }

            public String t0() {
                return b_2.a;
            }

            @Override
            public void a(int transactionId, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(b_2.a);
                    // The id goes first and then the bundle behind a 1/0 presence flag, the order
                    // case c reads them.
                    _data.writeInt(transactionId);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // If the binder reports the code as unhandled and a fallback exists, the call
                    // is repeated locally with the same arguments and the reply is skipped.
                    if ((!this.a.transact(b_2.c, _data, _reply, 0)) && (b_2.u0() != null)) {
                        b_2.u0().a(transactionId, bundle);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void j(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(b_2.a);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((!this.a.transact(b_2.b, _data, _reply, 0)) && (b_2.u0() != null)) {
                        b_2.u0().j(bundle);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static ISTransactionResultListener u0() {
            return a_2.b;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * No-op implementation: both callbacks do nothing and asBinder returns null, so no Binder
     * object stands behind it.
     */
    class a_2
            implements ISTransactionResultListener {
        @Override
        public void a(int tId, Bundle bundle) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void j(Bundle bundle) throws RemoteException {
        }
    }
}
