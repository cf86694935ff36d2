/*
 * Defines a two-method binder interface for a remote service manager, with a no-op default class,
 * a receiving-side stub and a calling-side proxy. A caller gets an a_2 from t0 on an IBinder: a
 * same-process stub is returned directly, and anything else is wrapped in the proxy. The proxy
 * writes the arguments into a Parcel and sends them with code 1 for N or code 2 for t, then reads
 * back any exception. The stub's onTransact reads the same fields in the same order and calls the
 * matching method. A single process-wide fallback, set through v0, may answer calls that the
 * remote side leaves unhandled.
 */
package com.samsung.android.sdk.samsungpay.v2.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

public interface a_2 extends IInterface {
    /**
     * On the wire the boolean travels as an int, 1 or 0.
     */
    void t(PartnerInfo partnerInfo, String str, boolean flag, com.samsung.android.sdk.samsungpay.v2.service.b_2 serviceCallback) throws RemoteException;

    /**
     * The array goes through writeTypedArray, so a null array arrives as null.
     */
    void N(PartnerInfo partnerInfo, RequestType[] requestTypes, com.samsung.android.sdk.samsungpay.v2.service.b_2 serviceCallback) throws RemoteException;

    class a_3 implements a_2 {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.samsung.android.sdk.samsungpay.v2.service.a_2
        public void N(PartnerInfo partnerInfo, RequestType[] requestTypes, com.samsung.android.sdk.samsungpay.v2.service.b_2 serviceCallback) throws RemoteException {
        }

        @Override // com.samsung.android.sdk.samsungpay.v2.service.a_2
        public void t(PartnerInfo partnerInfo, String str, boolean flag, com.samsung.android.sdk.samsungpay.v2.service.b_2 serviceCallback) throws RemoteException {
        }
    }

    abstract class b_2 extends Binder implements a_2 {
        /**
         * Written first in every request and checked by enforceInterface, so both sides must use
         * the same descriptor.
         */
        private static final String a = "com.samsung.android.sdk.samsungpay.v2.service.ISServiceManager";
        static final int c = 2;
        static final int b = 1;

        public b_2() {
            // Registers this object under the descriptor, so t0 can return it directly in the same
            // process instead of wrapping it in a proxy.
            attachInterface(this, a);
        }

        /**
         * A null binder gives null, and a local a_2 is returned as is. Any other binder, such as
         * one from another process, gets a new proxy.
         */
        public static a_2 t0(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(a);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof a_2)) {
                return new a_2.b_2.a_3(iBinder);
            }
            return (a_2) queryLocalInterface;
        }

        /**
         * The fallback is set only once. This returns false and changes nothing if a fallback
         * already exists or the argument is null.
         */
        public static boolean v0(a_2 serviceManager) {
            if (a_2.b_2.a_3.b != null || serviceManager == null) {
                return false;
            }
            a_2.b_2.a_3.b = serviceManager;
            return true;
        }

        /**
         * Each call blocks on transact, because flags 0 makes the call two-way rather than
         * one-way.
         */
        static class a_3 implements a_2 {
            /**
             * The fallback is shared by all proxies and is read through u0.
             */
            public static a_2 b;
            private IBinder a;

            a_3(IBinder iBinder) {
                this.a = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.a;
            }

            @Override // com.samsung.android.sdk.samsungpay.v2.service.a_2
            public void N(PartnerInfo partnerInfo, RequestType[] requestTypes, com.samsung.android.sdk.samsungpay.v2.service.b_2 serviceCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(a_2.b_2.a);
                    // A presence flag of 1 or 0 goes before the PartnerInfo, and onTransact
                    // mirrors it with readInt() != 0.
                    if (partnerInfo != null) {
                        data.writeInt(1);
                        partnerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeTypedArray(requestTypes, 0);
                    IBinder iBinder = null;
                    // A null callback is sent as a null binder, which the stub turns back into
                    // null.
                    if (serviceCallback != null) {
                        iBinder = serviceCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // Fall back to the default implementation when the remote call is not handled
                    if (this.a.transact(1, data, reply, 0) || a_2.b_2.u0() == null) {
                        reply.readException();
                    } else {
                        a_2.b_2.u0().N(partnerInfo, requestTypes, serviceCallback);
                    }
                } finally {
                    // The parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.samsung.android.sdk.samsungpay.v2.service.a_2
            public void t(PartnerInfo partnerInfo, String str, boolean flag, com.samsung.android.sdk.samsungpay.v2.service.b_2 serviceCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(a_2.b_2.a);
                    int i = 1;
                    if (partnerInfo != null) {
                        data.writeInt(1);
                        partnerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    // For example, true leaves i at 1 and false sets it to 0.
                    if (!flag) {
                        i = 0;
                    }
                    data.writeInt(i);
                    data.writeStrongBinder(serviceCallback != null ? serviceCallback.asBinder() : null);
                    if (this.a.transact(2, data, reply, 0) || a_2.b_2.u0() == null) {
                        reply.readException();
                    } else {
                        a_2.b_2.u0().t(partnerInfo, str, flag, serviceCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Interface descriptor of the remote service
            public String t0() {
                return a_2.b_2.a;
            }
        }

        public static a_2 u0() {
            return a_2.b_2.a_3.b;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 goes to N and code 2 goes to t. Any other unknown code is passed to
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
                // The stub reads in the exact order the proxy wrote: the flag and PartnerInfo, the
                // string, the boolean int, then the callback binder rebuilt through b_2.b_3.t0.
                t(data.readInt() != 0 ? PartnerInfo.CREATOR.createFromParcel(data) : null, data.readString(), data.readInt() != 0, com.samsung.android.sdk.samsungpay.v2.service.b_2.b_3.t0(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(a);
            N(data.readInt() != 0 ? PartnerInfo.CREATOR.createFromParcel(data) : null, data.createTypedArray(RequestType.CREATOR), com.samsung.android.sdk.samsungpay.v2.service.b_2.b_3.t0(data.readStrongBinder()));
            // This lets the proxy's readException return normally.
            reply.writeNoException();
            return true;
        }
    }
}
