/*
 * Carries add-card progress and result callbacks across a Binder boundary. A holder of an IBinder
 * gets one of two objects from asInterface: the listener itself when it lives in this process, or
 * otherwise a proxy. The proxy flattens each call's arguments into a Parcel under a transaction
 * code. The stub's onTransact on the receiving side reads them back in the same order and calls
 * the matching method on its subclass. If the remote side does not handle a transaction, the proxy
 * can pass the call to a process-wide default implementation registered once through
 * setDefaultImpl.
 */
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AddCardListener extends IInterface {
    void onFailure(int errorCode, Bundle errorData) throws RemoteException;

    void onSuccess(int status, Card card) throws RemoteException;

    void onProgress(int currentCount, int totalCount, Bundle extras) throws RemoteException;

    /**
     * Subclassed by the receiving side, which supplies the three callbacks; this class decodes
     * incoming transactions and routes each one to them.
     */
    public abstract static class AddCardListenerStub extends Binder implements AddCardListener {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener";
        /**
         * Codes follow these constants, not the order the methods are declared in. onTransact and
         * the proxy repeat the same numbers as literals, so a code must match in all three places.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailure = 2;
        static final int TRANSACTION_onProgress = 3;

        public AddCardListenerStub() {
            this.attachInterface(this, "com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener");
        }

        /**
         * Returns null for a null binder. Returns the object itself when the binder is in this
         * process and implements AddCardListener. Otherwise returns a new proxy that marshals
         * every call through transact.
         */
        public static AddCardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener");
                return localInterface != null && localInterface instanceof AddCardListener ? (AddCardListener) localInterface : new AddCardListener.AddCardListenerStub.AddCardListenerProxy(binder);
            }
        }

        /**
         * Only the first non-null implementation is kept; a null argument, or any call after the
         * field is set, returns false and changes nothing. The field lives on the proxy class, so
         * every proxy in the process shares it.
         */
        public static boolean setDefaultImpl(AddCardListener impl) {
            if (AddCardListenerProxy.sDefaultImpl == null && impl != null) {
                AddCardListenerProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static AddCardListener getDefaultImpl() {
            return AddCardListenerProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token, then reads fields in exactly the order the proxy
         * wrote them. Returning true marks the code as handled, and unrecognised codes go to
         * Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Card card;
            Bundle bundle;
            switch (code) {
                case 1:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener");
                    card = null;
                    // The parameter code is reused to hold the status read from the parcel; the
                    // switch has already chosen this branch, so overwriting it does not change
                    // dispatch.
                    code = data.readInt();
                    // A nonzero int before a parcelable means one follows; zero means the sender
                    // passed null, so card stays null and nothing more is read.
                    if (data.readInt() != 0) {
                        card = Card.CREATOR.createFromParcel(data);
                    }

                    this.onSuccess(code, card);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener");
                    bundle = null;
                    code = data.readInt();
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }

                    this.onFailure(code, bundle);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener");
                    code = data.readInt();
                    // For a proxy call onProgress(2, 5, null), the proxy writes 2, 5 and flag 0;
                    // here code becomes 2, totalCount 5, and extras stays null.
                    int totalCount = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }

                    this.onProgress(code, totalCount, extras);
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // Interface descriptor query
                    reply.writeString("com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class AddCardListenerProxy implements AddCardListener {
            public static AddCardListener sDefaultImpl;
            private IBinder mRemote;

            AddCardListenerProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener";
            }

            /**
             * Writes the token, the status, then a presence flag and the card, the same order case
             * 1 of onTransact reads them in.
             */
            public void onSuccess(int status, Card card) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener");
                    data.writeInt(status);
                    if (card != null) {
                        data.writeInt(1);
                        card.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Falls back to the default implementation when the transaction is not handled
                    if (this.mRemote.transact(1, data, reply, 0) || AddCardListenerStub.getDefaultImpl() == null) {
                        // Reached when the remote handled the call or no fallback exists;
                        // readException rethrows an exception the remote recorded in the reply and
                        // otherwise returns.
                        reply.readException();
                        return;
                    }

                    // Reached only when transact returned false and a default implementation is
                    // registered; the same arguments are passed to it unchanged.
                    AddCardListenerStub.getDefaultImpl().onSuccess(status, card);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onFailure(int errorCode, Bundle errorData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener");
                    data.writeInt(errorCode);
                    if (errorData != null) {
                        data.writeInt(1);
                        errorData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (this.mRemote.transact(2, data, reply, 0) || AddCardListenerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    AddCardListenerStub.getDefaultImpl().onFailure(errorCode, errorData);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onProgress(int currentCount, int totalCount, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISAddCardListener");
                    data.writeInt(currentCount);
                    data.writeInt(totalCount);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (this.mRemote.transact(3, data, reply, 0) || AddCardListenerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    AddCardListenerStub.getDefaultImpl().onProgress(currentCount, totalCount, extras);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * Every callback is a no-op and asBinder returns null. Passed to setDefaultImpl, it makes
     * unhandled proxy calls return silently.
     */
    public static class AddCardListenerDefaultImpl implements AddCardListener {
        public void onFailure(int errorCode, Bundle errorData) throws RemoteException {
        }

        public void onProgress(int currentCount, int totalCount, Bundle extras) throws RemoteException {
        }

        public void onSuccess(int status, Card card) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
