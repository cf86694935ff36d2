/*
 * Defines the Binder callback interface through which a payment service reports results, errors,
 * payment updates, card changes and final payment outcomes back to a client in another process.
 * Stub is the receiving side: onTransact checks the interface token, reads each Parcel in the
 * order the Proxy wrote it, and dispatches to the callback methods a subclass implements. Proxy is
 * the sending side: each method marshals its arguments and makes a synchronous transact on the
 * wrapped binder. If that call reports the code as unhandled, Proxy forwards it to the default
 * implementation registered once through setDefaultImpl and shared by all proxies.
 */
package com.samsung.android.sdk.samsungpay.payment;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PaymentCallback extends IInterface {

    /**
     * Every Proxy call passes flags 0, so it is synchronous: the sender blocks until this class's
     * onTransact has written the reply.
     */
    abstract class Stub extends Binder implements PaymentCallback {

        /**
         * Written first into every request and checked by enforceInterface on receipt; both
         * processes must use the identical string or the receiving side throws SecurityException.
         */
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.payment.ISPaymentCallback";
        /**
         * These codes are part of the wire contract with the peer process; renumbering any of them
         * makes calls land on the wrong method or go unhandled.
         */
        static final int TRANSACTION_onResult = 1;
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onPaymentUpdated = 3;
        static final int TRANSACTION_onCardInfoChanged = 4;
        static final int TRANSACTION_onPaymentResult = 5;

        /**
         * Registering this object under the descriptor makes queryLocalInterface return it, which
         * lets asInterface skip the Proxy when sender and receiver share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder owned by this process returns the local object, so
         * calls become plain method calls. Any other binder gets a new Proxy on each call.
         */
        public static PaymentCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            return queryLocalInterface != null && (queryLocalInterface instanceof PaymentCallback) ? (PaymentCallback) queryLocalInterface : new Proxy(binder);
        }

        /**
         * Only the first non-null registration succeeds; later calls and null arguments return
         * false and keep the existing fallback. The value lands in a static field, so it applies
         * to every Proxy of this interface in the process.
         */
        public static boolean setDefaultImpl(PaymentCallback iPaymentCallback) {
            if (Proxy.sDefaultImpl != null || iPaymentCallback == null) {
                return false;
            }
            Proxy.sDefaultImpl = iPaymentCallback;
            return true;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query; it is answered with the
            // descriptor string instead of being dispatched.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_onResult /*1*/:
                        // Each case checks the token before reading any argument, so a request
                        // built for another interface is rejected before anything is decoded.
                        data.enforceInterface(DESCRIPTOR);
                        // A leading int acts as a presence flag: 0 means the sender passed null,
                        // and any other value means a Bundle follows. For example,
                        // Proxy.onResult(null) writes 0, and this line then delivers
                        // onResult(null).
                        onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        // This is the exception header that the Proxy's readException consumes.
                        // These callbacks return nothing, so nothing else follows it.
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onError /*2*/:
                        data.enforceInterface(DESCRIPTOR);
                        // errorCode is read before errorMsg, matching Proxy.onError's write order;
                        // errorMsg may arrive as null because writeString accepts null.
                        onError(data.readInt(), data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onPaymentUpdated /*3*/:
                        data.enforceInterface(DESCRIPTOR);
                        onPaymentUpdated(data.readInt() != 0 ? PaymentInfo.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onCardInfoChanged /*4*/:
                        data.enforceInterface(DESCRIPTOR);
                        onCardInfoChanged(data.readInt() != 0 ? CardInfo.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onPaymentResult /*5*/:
                        data.enforceInterface(DESCRIPTOR);
                        // The flagged PaymentInfo must be consumed before extraData, because
                        // Proxy.onPaymentResult writes them in that order.
                        onPaymentResult(data.readInt() != 0 ? PaymentInfo.CREATOR.createFromParcel(data) : null, data.readString());
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 5 fall to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Sends each callback across the binder it wraps; every instance shares the static
         * fallback below.
         */
        static class Proxy implements PaymentCallback {
            /**
             * Process-wide fallback receiver, null until Stub.setDefaultImpl stores one, and read
             * back through Stub.getDefaultImpl.
             */
            public static PaymentCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onResult(Bundle extra) throws RemoteException {
                // Both parcels come from the framework pool. The finally block returns them even
                // when transact or readException throws, so neither may be used after the method
                // exits.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (extra != null) {
                        // The constant equals 1 and serves here only as the non-zero presence flag
                        // that onTransact tests with readInt() != 0.
                        _data.writeInt(TRANSACTION_onResult);
                        extra.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // When transact succeeds, or fails with no fallback registered, the reply is
                    // checked and readException rethrows any exception the receiver reported. Only
                    // a false return combined with a registered fallback reroutes the call locally
                    // with the same argument.
                    if (this.mRemote.transact(TRANSACTION_onResult, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().onResult(extra);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // errorCode goes before errorMsg; the receiving case reads them in this order.
                    _data.writeInt(errorCode);
                    _data.writeString(errorMsg);
                    if (this.mRemote.transact(TRANSACTION_onError, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().onError(errorCode, errorMsg);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPaymentUpdated(PaymentInfo paymentInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (paymentInfo != null) {
                        // Non-zero presence flag (the constant is 1), matched by readInt() != 0 in
                        // the onPaymentUpdated case.
                        _data.writeInt(Stub.TRANSACTION_onResult);
                        paymentInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_onPaymentUpdated, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().onPaymentUpdated(paymentInfo);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCardInfoChanged(CardInfo cardInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (cardInfo != null) {
                        // Same presence-flag convention: a non-zero value tells the receiver that
                        // CardInfo bytes follow.
                        _data.writeInt(Stub.TRANSACTION_onResult);
                        cardInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_onCardInfoChanged, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().onCardInfoChanged(cardInfo);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPaymentResult(PaymentInfo paymentInfo, String extraData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (paymentInfo != null) {
                        _data.writeInt(Stub.TRANSACTION_onResult);
                        paymentInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // extraData is written after the PaymentInfo bytes, so the receiver can read
                    // it only once the PaymentInfo has been consumed.
                    _data.writeString(extraData);
                    if (this.mRemote.transact(Stub.TRANSACTION_onPaymentResult, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().onPaymentResult(paymentInfo, extraData);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * setDefaultImpl accepts only the first non-null value, so once set this result never
         * changes. After registration, the check and the call in each Proxy method therefore see
         * the same object.
         */
        public static PaymentCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onCardInfoChanged(CardInfo cardInfo) throws RemoteException;

    void onError(int errorCode, String errorMsg) throws RemoteException;

    void onPaymentResult(PaymentInfo paymentInfo, String extraData) throws RemoteException;

    void onPaymentUpdated(PaymentInfo paymentInfo) throws RemoteException;

    void onResult(Bundle bundle) throws RemoteException;

/**
 * Every callback ignores its arguments, so registering it with setDefaultImpl silently absorbs
 * calls the remote side did not handle. Its asBinder returns null, so any place that writes its
 * binder sends null.
 */
class DefaultImpl implements PaymentCallback {
        @Override
        public void onCardInfoChanged(CardInfo cardInfo) throws RemoteException {
        }

        @Override
        public void onError(int errorCode, String errorMsg) throws RemoteException {
        }

        @Override
        public void onPaymentResult(PaymentInfo paymentInfo, String extraData) throws RemoteException {
        }

        @Override
        public void onPaymentUpdated(PaymentInfo paymentInfo) throws RemoteException {
        }

        @Override
        public void onResult(Bundle response) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
