/*
 * Defines the Binder interface a client uses to talk to a payment service: initialize it, check
 * availability and status, list cards, compute a fee for an amount, and submit a payment whose
 * outcome returns through a PaymentCallback. Stub decodes incoming transactions in onTransact and
 * writes each method's return value after the no-exception header. Proxy encodes arguments, makes
 * a synchronous transact, and decodes the reply in the same order. When a transact returns false,
 * Proxy reroutes the call to a default implementation registered once through setDefaultImpl and
 * held in a static field shared by all proxies.
 */
package com.samsung.android.sdk.samsungpay.payment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface PaymentManager extends IInterface {

    public static abstract class Stub extends Binder implements PaymentManager {

        /**
         * The peer must write exactly this token, or enforceInterface in onTransact rejects the
         * request with SecurityException.
         */
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.payment.ISPaymentManager";
        /**
         * The numbering does not follow declaration order: requestPayment is 1, initialize 2,
         * calculateFee 3, getStatus 4, getCardList 5, isAvailable 6. Both processes must agree on
         * these values.
         */
        static final int TRANSACTION_calculateFee = 3;
        static final int TRANSACTION_getCardList = 5;
        static final int TRANSACTION_getStatus = 4;
        static final int TRANSACTION_initialize = 2;
        static final int TRANSACTION_isAvailable = 6;
        static final int TRANSACTION_requestPayment = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The same local-or-Proxy choice as PaymentCallback.Stub.asInterface, with the condition
         * inverted: only a local object that implements PaymentManager is returned directly.
         */
        public static PaymentManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (iInterface == null || !(iInterface instanceof PaymentManager)) ? new Proxy(binder) : (PaymentManager) iInterface;
        }
        /**
         * Only the first non-null registration succeeds; null or any later attempt returns false
         * and leaves the stored fallback unchanged.
         */
        public static boolean setDefaultImpl(PaymentManager paymentManager) {
            if (Proxy.sDefaultImpl != null || paymentManager == null) {
                return false;
            }
            Proxy.sDefaultImpl = paymentManager;
            return true;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A descriptor query is answered with the descriptor string; every other code is
            // dispatched by the switch.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_requestPayment:
                        data.enforceInterface(DESCRIPTOR);
                        // Arguments are read in the Proxy's write order: paymentString,
                        // callbackPkgName, the flagged PaymentInfo, the callback binder, then
                        // keyvaultMgr. The callback binder is wrapped by
                        // PaymentCallback.Stub.asInterface, so it becomes the local Stub or a
                        // Proxy that calls back into the client; a null binder becomes a null
                        // callback. keyvaultMgr is passed on as a raw binder.
                        requestPayment(data.readString(), data.readString(), data.readInt() != 0 ? PaymentInfo.CREATOR.createFromParcel(data) : null, com.samsung.android.sdk.samsungpay.payment.PaymentCallback.Stub.asInterface(data.readStrongBinder()), data.readStrongBinder());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_initialize:
                        data.enforceInterface(DESCRIPTOR);
                        initialize();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_calculateFee:
                        data.enforceInterface(DESCRIPTOR);
                        // code is reused to hold the int result. The flag-then-Amount read mirrors
                        // Proxy.calculateFee, so a null amount arrives as null.
                        code = calculateFee(data.readInt() != 0 ? PaymentInfo.Amount.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        // The result must follow writeNoException, because Proxy reads the
                        // exception header first and then this int.
                        reply.writeInt(code);
                        return true;
                    case TRANSACTION_getStatus:
                        data.enforceInterface(DESCRIPTOR);
                        code = getStatus(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(code);
                        return true;
                    case TRANSACTION_getCardList:
                        data.enforceInterface(DESCRIPTOR);
                        List<CardInfo> cardList = getCardList();
                        reply.writeNoException();
                        // writeTypedList writes a length and then each element, and Proxy rebuilds
                        // the list with createTypedArrayList. A null list is sent as length -1 and
                        // comes back as null.
                        reply.writeTypedList(cardList);
                        return true;
                    case TRANSACTION_isAvailable:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isAvailable = isAvailable();
                        reply.writeNoException();
                        // Booleans travel as ints: the constant equals 1 and stands for true, 0
                        // for false. Proxy.isAvailable treats any non-zero value as true.
                        reply.writeInt(isAvailable ? TRANSACTION_requestPayment : 0);
                        return true;
                    default:
                        // Codes outside 1 to 6 fall to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        static class Proxy implements PaymentManager {
            /**
             * Process-wide fallback receiver shared by every Proxy; null until Stub.setDefaultImpl
             * stores one.
             */
            public static PaymentManager sDefaultImpl;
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
            public void requestPayment(String paymentString, String callbackPkgName, PaymentInfo paymentInfo, PaymentCallback callback, IBinder keyvaultMgr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(paymentString);
                    data.writeString(callbackPkgName);
                    if (paymentInfo != null) {
                        // The constant equals 1 and acts only as the non-zero presence flag that
                        // onTransact tests before reading PaymentInfo.
                        data.writeInt(Stub.TRANSACTION_requestPayment);
                        paymentInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback travels as its binder so the service can call it later. A null
                    // callback, or one whose asBinder returns null such as
                    // PaymentCallback.DefaultImpl, writes a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeStrongBinder(keyvaultMgr);
                    // For example, if transact for code 1 returns false and a fallback is
                    // registered, that object's requestPayment receives the original five
                    // arguments. Otherwise the reply is checked for a reported exception.
                    if (this.mRemote.transact(Stub.TRANSACTION_requestPayment, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().requestPayment(paymentString, callbackPkgName, paymentInfo, callback, keyvaultMgr);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void initialize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_initialize, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().initialize();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int calculateFee(PaymentInfo.Amount amount) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (amount != null) {
                        data.writeInt(Stub.TRANSACTION_requestPayment);
                        amount.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // On the remote path the int is read only after readException has consumed the
                    // header. On the fallback path the default's own return value is used, which
                    // for DefaultImpl is 0.
                    if (this.mRemote.transact(Stub.TRANSACTION_calculateFee, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int result = reply.readInt();
                        return result;
                    }
                    int result = Stub.getDefaultImpl().calculateFee(amount);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getStatus(int what) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(what);
                    if (this.mRemote.transact(Stub.TRANSACTION_getStatus, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The what parameter is reused to hold the returned status, so the
                        // original argument is no longer available after this line.
                        what = reply.readInt();
                        return what;
                    }
                    what = Stub.getDefaultImpl().getStatus(what);
                    return what;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<CardInfo> getCardList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getCardList, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // May return null when the service sent a null list, so callers must
                        // handle null as well as an empty list.
                        List<CardInfo> cards = reply.createTypedArrayList(CardInfo.CREATOR);
                        return cards;
                    }
                    List<CardInfo> cardList = Stub.getDefaultImpl().getCardList();
                    return cardList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isAvailable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays false unless a remote reply carries a non-zero int.
                boolean available = false;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isAvailable, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            available = true;
                        }
                        return available;
                    }
                    // On the fallback path the registered default decides; DefaultImpl answers
                    // false.
                    return Stub.getDefaultImpl().isAvailable();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns the registered fallback, or null if none was stored.
         */
        public static PaymentManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    int calculateFee(PaymentInfo.Amount amount) throws RemoteException;

    List<CardInfo> getCardList() throws RemoteException;

    int getStatus(int option) throws RemoteException;

    void initialize() throws RemoteException;

    boolean isAvailable() throws RemoteException;

    void requestPayment(String paymentString, String callbackPkgName, PaymentInfo paymentInfo, PaymentCallback callback, IBinder keyvaultMgr) throws RemoteException;

         /**
          * Returns neutral values without contacting any service: 0 from calculateFee and
          * getStatus, null from getCardList, false from isAvailable. initialize and requestPayment
          * do nothing, so no callback is ever invoked.
          */
         class DefaultImpl implements PaymentManager {
        @Override
        public int calculateFee(PaymentInfo.Amount amount) throws RemoteException {
            return 0;
        }

        @Override
        public int getStatus(int option) throws RemoteException {
            return 0;
        }

        @Override
        public List<CardInfo> getCardList() throws RemoteException {
            // This is null, not an empty list, so callers of getCardList must check for null on
            // this path as well as on the remote one.
            return null;
        }

        @Override
        public boolean isAvailable() throws RemoteException {
            return false;
        }

        @Override
        public void initialize() throws RemoteException {
        }

        @Override
        public void requestPayment(String merchantId, String merchantName, PaymentInfo info, PaymentCallback callback,IBinder keyvaultMgr) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // Writing this object as a binder sends null, so it works only as a local fallback.
            return null;
        }
    }
}
