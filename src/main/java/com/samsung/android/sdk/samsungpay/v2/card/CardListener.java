/*
 * Carries a two-outcome result across Binder: success with a status and extras, or failure with an
 * error code and data. A holder of an IBinder gets the local listener or a proxy from
 * CardListenerStub.asInterface. The proxy writes each call into a Parcel under code 1 or 2, and
 * the receiving stub decodes it and calls its subclass. Calls the remote does not handle can go to
 * a default implementation registered once per process.
 */
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CardListener extends IInterface {
    void onSuccess(int status, Bundle extras) throws RemoteException;

    void onFailure(int errorCode, Bundle errorData) throws RemoteException;

    public abstract static class CardListenerStub extends Binder implements CardListener {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.card.ISCardListener";
        /**
         * The literal cases in onTransact and the transact calls in the proxy use these same
         * numbers, so they must stay in step.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailure = 2;

        public CardListenerStub() {
            this.attachInterface(this, "com.samsung.android.sdk.samsungpay.v2.card.ISCardListener");
        }

        /**
         * A null binder yields null, and a CardListener in this process is returned directly;
         * otherwise calls go through a new CardListenerProxy.
         */
        public static CardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.samsung.android.sdk.samsungpay.v2.card.ISCardListener");
                return localInterface != null && localInterface instanceof CardListener ? (CardListener) localInterface : new CardListener.CardListenerStub.CardListenerProxy(binder);
            }
        }

        /**
         * Keeps only the first non-null implementation; a null argument or any later call returns
         * false. This fallback is held apart from the add-card listener's own fallback.
         */
        public static boolean setDefaultImpl(CardListener impl) {
            if (CardListenerProxy.sDefaultImpl == null && impl != null) {
                CardListenerProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static CardListener getDefaultImpl() {
            return CardListenerProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Both cases read an int, then a presence flag that decides whether a Bundle follows,
         * matching the proxy's write order. Other codes go to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISCardListener");
                    // code is overwritten with the status only after the switch has picked this
                    // branch, so dispatch is unaffected.
                    code = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }

                    // For a proxy call onSuccess(3, null), the proxy sends 3 and flag 0, so this
                    // call receives status 3 and null extras.
                    this.onSuccess(code, extras);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISCardListener");
                    code = data.readInt();
                    Bundle errorData;
                    if (data.readInt() != 0) {
                        errorData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        errorData = null;
                    }

                    this.onFailure(code, errorData);
                    // Written after the callback returns, so the proxy's readException returns
                    // without throwing.
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // Interface descriptor query
                    reply.writeString("com.samsung.android.sdk.samsungpay.v2.card.ISCardListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sends each call with flag 0 through the wrapped binder and waits for the reply, using
         * pooled parcels that are recycled in finally whether or not the call throws.
         */
        static class CardListenerProxy implements CardListener {
            /**
             * Static, so one fallback serves every CardListener proxy in the process.
             */
            public static CardListener sDefaultImpl;
            private IBinder mRemote;

            CardListenerProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.android.sdk.samsungpay.v2.card.ISCardListener";
            }

            public void onSuccess(int status, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISCardListener");
                    // The status goes first, then the presence int and the Bundle, the order case
                    // 1 reads them in.
                    data.writeInt(status);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Falls back to the default implementation when the transaction is not handled
                    if (this.mRemote.transact(1, data, reply, 0) || CardListenerStub.getDefaultImpl() == null) {
                        // Runs when the remote handled the transaction or no fallback exists; it
                        // rethrows an exception the remote recorded and otherwise returns.
                        reply.readException();
                        return;
                    }

                    // Reached only when transact returned false and a fallback is registered.
                    CardListenerStub.getDefaultImpl().onSuccess(status, extras);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onFailure(int errorCode, Bundle errorData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISCardListener");
                    // Writes errorCode, then the flag and errorData, matching case 2.
                    data.writeInt(errorCode);
                    if (errorData != null) {
                        data.writeInt(1);
                        errorData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (this.mRemote.transact(2, data, reply, 0) || CardListenerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    CardListenerStub.getDefaultImpl().onFailure(errorCode, errorData);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * All methods are empty and asBinder returns null, so as the registered fallback it turns
     * unhandled calls into no-ops.
     */
    public static class CardListenerDefaultImpl implements CardListener {
        public void onSuccess(int status, Bundle extras) throws RemoteException {
        }

        public void onFailure(int errorCode, Bundle errorData) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
