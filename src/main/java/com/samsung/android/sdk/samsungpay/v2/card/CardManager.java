/*
 * Exposes a remote service's card operations over Binder: starting an add-card flow, verifying
 * identity, adding, updating and deleting a card, and disconnecting. A client wraps the service's
 * IBinder with CardManagerStub.asInterface and calls the proxy. The proxy serialises the partner
 * info, the operation's data and a listener or callback binder, then sends them synchronously
 * under one of six transaction codes. The service side extends the stub, whose onTransact decodes
 * the same fields in the same order and calls its own implementation. Every method is void, and
 * all but disconnect send a listener or callback binder that the receiving side can call back on.
 */
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.PartnerTransactionListener;

public interface CardManager extends IInterface {
    void startAddCard(PartnerInfo partnerInfo, Bundle extras, GetCardListener listener) throws RemoteException;

    void verifyIdentity(PartnerInfo partnerInfo, IdvVerifyInfo idvVerifyInfo, PartnerTransactionListener listener) throws RemoteException;

    void addCard(PartnerInfo partnerInfo, AddCardInfo addCardInfo, AddCardListener listener) throws RemoteException;

    void updateCard(PartnerInfo partnerInfo, InitiateSessionCallback callback, Card card) throws RemoteException;

    void disconnect() throws RemoteException;

    void deleteCard(PartnerInfo partnerInfo, Card card, PartnerTransactionListener listener) throws RemoteException;

    /**
     * Extended by the service implementation. Its constructor registers the descriptor, so a
     * caller in the same process gets this object back from asInterface instead of a proxy.
     */
    public abstract static class CardManagerStub extends Binder implements CardManager {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.card.ISCardManager";
        /**
         * Codes 1 to 6 follow these constants. onTransact cases and proxy transact calls repeat
         * them as literals, so a method's code must be the same in all three places or calls reach
         * the wrong handler.
         */
        static final int TRANSACTION_startAddCard = 1;
        static final int TRANSACTION_verifyIdentity = 2;
        static final int TRANSACTION_addCard = 3;
        static final int TRANSACTION_updateCard = 4;
        static final int TRANSACTION_disconnect = 5;
        static final int TRANSACTION_deleteCard = 6;

        public CardManagerStub() {
            this.attachInterface(this, "com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
        }

        /**
         * A null binder gives null. A binder whose local interface is a CardManager is returned as
         * is, so calls run directly with no parceling. Anything else is wrapped in a new proxy on
         * each asInterface call.
         */
        public static CardManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                return localInterface != null && localInterface instanceof CardManager ? (CardManager) localInterface : new CardManager.CardManagerStub.CardManagerProxy(binder);
            }
        }

        /**
         * Accepts only the first non-null implementation for the whole process; null, or any later
         * attempt, returns false. This field is separate from the listener interfaces' fallbacks.
         */
        public static boolean setDefaultImpl(CardManager impl) {
            if (CardManagerProxy.sDefaultImpl == null && impl != null) {
                CardManagerProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static CardManager getDefaultImpl() {
            return CardManagerProxy.sDefaultImpl;
        }

        /**
         * The stub is itself the Binder, so it returns this; the proxy's asBinder returns the
         * wrapped remote binder instead.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token, reads nullable parcelables as a presence int followed by the
         * data, and reads binders with readStrongBinder, all in the order the proxy wrote them.
         * The locals partnerInfo and card are shared between cases and assigned afresh in each.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PartnerInfo partnerInfo;
            Card card;
            switch (code) {
                case 1:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (data.readInt() != 0) {
                        partnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                    } else {
                        partnerInfo = null;
                    }

                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }

                    // The listener binder is read last, after both parcelables, and converted with
                    // GetCardListener's asInterface before startAddCard runs.
                    this.startAddCard(partnerInfo, extras, GetCardListener.GetCardListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (data.readInt() != 0) {
                        partnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                    } else {
                        partnerInfo = null;
                    }

                    IdvVerifyInfo idvVerifyInfo;
                    if (data.readInt() != 0) {
                        idvVerifyInfo = IdvVerifyInfo.CREATOR.createFromParcel(data);
                    } else {
                        idvVerifyInfo = null;
                    }

                    // Reads partnerInfo, then the IdvVerifyInfo behind its own presence flag, then
                    // the listener binder.
                    this.verifyIdentity(partnerInfo, idvVerifyInfo, PartnerTransactionListener.PartnerTransactionListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (data.readInt() != 0) {
                        partnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                    } else {
                        partnerInfo = null;
                    }

                    AddCardInfo addCardInfo;
                    if (data.readInt() != 0) {
                        addCardInfo = AddCardInfo.CREATOR.createFromParcel(data);
                    } else {
                        addCardInfo = null;
                    }

                    // For a proxy call addCard(info, null, null), this case reads flag 1 and the
                    // PartnerInfo, then flag 0 so addCardInfo is null. It then reads a null
                    // binder, for which AddCardListenerStub.asInterface returns null, so addCard
                    // sees a null listener.
                    this.addCard(partnerInfo, addCardInfo, AddCardListener.AddCardListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (data.readInt() != 0) {
                        partnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                    } else {
                        partnerInfo = null;
                    }

                    // Here the callback binder sits between partnerInfo and the card, whereas in
                    // the other cases the binder comes last; this mirrors the write order in the
                    // proxy's updateCard.
                    InitiateSessionCallback callback = InitiateSessionCallback.InitiateSessionCallbackStub.asInterface(data.readStrongBinder());
                    if (data.readInt() != 0) {
                        card = Card.CREATOR.createFromParcel(data);
                    } else {
                        card = null;
                    }

                    this.updateCard(partnerInfo, callback, card);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    // disconnect carries no arguments, so only the token is checked before the
                    // call.
                    this.disconnect();
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (data.readInt() != 0) {
                        partnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                    } else {
                        partnerInfo = null;
                    }

                    if (data.readInt() != 0) {
                        card = Card.CREATOR.createFromParcel(data);
                    } else {
                        card = null;
                    }

                    // Reads partnerInfo, then the card, then the listener binder.
                    this.deleteCard(partnerInfo, card, PartnerTransactionListener.PartnerTransactionListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // Interface descriptor query
                    reply.writeString("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side proxy around the service binder. Every method obtains two pooled parcels,
         * writes the token and arguments, and calls transact with flag 0, so it blocks until the
         * reply arrives. It recycles both parcels in finally.
         */
        static class CardManagerProxy implements CardManager {
            /**
             * Fallback shared by every proxy in the process; it is consulted only when transact
             * returns false.
             */
            public static CardManager sDefaultImpl;
            private IBinder mRemote;

            CardManagerProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.android.sdk.samsungpay.v2.card.ISCardManager";
            }

            /**
             * Wire layout: token, presence flag and PartnerInfo, presence flag and extras Bundle,
             * then the listener binder, matching case 1 of onTransact.
             */
            public void startAddCard(PartnerInfo partnerInfo, Bundle extras, GetCardListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (partnerInfo != null) {
                        data.writeInt(1);
                        partnerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // A null listener is sent as a null binder rather than skipped, so the
                    // receiving side always finds a binder slot to read.
                    IBinder binder = null;
                    if (listener != null) {
                        binder = listener.asBinder();
                    }

                    data.writeStrongBinder(binder);
                    // Falls back to the default implementation when the transaction is not handled
                    if (this.mRemote.transact(1, data, reply, 0) || CardManagerStub.getDefaultImpl() == null) {
                        // Runs when the service handled the call or no fallback is registered;
                        // readException rethrows any exception the service recorded in the reply.
                        reply.readException();
                        return;
                    }

                    // Reached only when transact returned false and a default implementation
                    // exists; the original arguments, including the listener object, go to it
                    // unchanged.
                    CardManagerStub.getDefaultImpl().startAddCard(partnerInfo, extras, listener);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Writes partnerInfo, then idvVerifyInfo, each behind a 1 or 0 presence int, then the
             * listener binder, as case 2 reads them.
             */
            public void verifyIdentity(PartnerInfo partnerInfo, IdvVerifyInfo idvVerifyInfo, PartnerTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (partnerInfo != null) {
                        data.writeInt(1);
                        partnerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (idvVerifyInfo != null) {
                        data.writeInt(1);
                        idvVerifyInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    IBinder binder = null;
                    if (listener != null) {
                        binder = listener.asBinder();
                    }

                    data.writeStrongBinder(binder);
                    if (this.mRemote.transact(2, data, reply, 0) || CardManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    CardManagerStub.getDefaultImpl().verifyIdentity(partnerInfo, idvVerifyInfo, listener);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Layout matches case 3: PartnerInfo, AddCardInfo, then the listener's binder, so the
             * service side receives a binder it can call back on.
             */
            public void addCard(PartnerInfo partnerInfo, AddCardInfo addCardInfo, AddCardListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (partnerInfo != null) {
                        data.writeInt(1);
                        partnerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (addCardInfo != null) {
                        data.writeInt(1);
                        addCardInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    IBinder binder = null;
                    if (listener != null) {
                        binder = listener.asBinder();
                    }

                    data.writeStrongBinder(binder);
                    if (this.mRemote.transact(3, data, reply, 0) || CardManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    CardManagerStub.getDefaultImpl().addCard(partnerInfo, addCardInfo, listener);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void updateCard(PartnerInfo partnerInfo, InitiateSessionCallback callback, Card card) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (partnerInfo != null) {
                        data.writeInt(1);
                        partnerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // The callback binder is written before the card, the order case 4 expects;
                    // moving either write requires the same move in case 4.
                    IBinder binder = null;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }

                    data.writeStrongBinder(binder);
                    if (card != null) {
                        data.writeInt(1);
                        card.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (this.mRemote.transact(4, data, reply, 0) || CardManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    CardManagerStub.getDefaultImpl().updateCard(partnerInfo, callback, card);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends only the interface token under code 5. There is no argument data, and any
             * exception comes back through readException.
             */
            public void disconnect() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (this.mRemote.transact(5, data, reply, 0) || CardManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    CardManagerStub.getDefaultImpl().disconnect();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Layout matches case 6: PartnerInfo, Card, then the listener binder.
             */
            public void deleteCard(PartnerInfo partnerInfo, Card card, PartnerTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.card.ISCardManager");
                    if (partnerInfo != null) {
                        data.writeInt(1);
                        partnerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (card != null) {
                        data.writeInt(1);
                        card.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    IBinder binder = null;
                    if (listener != null) {
                        binder = listener.asBinder();
                    }

                    data.writeStrongBinder(binder);
                    if (this.mRemote.transact(6, data, reply, 0) || CardManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    CardManagerStub.getDefaultImpl().deleteCard(partnerInfo, card, listener);
                } finally {
                    // Recycled in finally, so both pooled parcels go back even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * Every method does nothing and asBinder returns null. Registered through setDefaultImpl, it
     * makes unhandled proxy calls return quietly.
     */
    public static class CardManagerDefaultImpl implements CardManager {
        public void startAddCard(PartnerInfo partnerInfo, Bundle extras, GetCardListener listener) throws RemoteException {
        }

        public void verifyIdentity(PartnerInfo partnerInfo, IdvVerifyInfo idvVerifyInfo, PartnerTransactionListener listener) throws RemoteException {
        }

        public void addCard(PartnerInfo partnerInfo, AddCardInfo addCardInfo, AddCardListener listener) throws RemoteException {
        }

        public void updateCard(PartnerInfo partnerInfo, InitiateSessionCallback callback, Card card) throws RemoteException {
        }

        public void disconnect() throws RemoteException {
        }

        public void deleteCard(PartnerInfo partnerInfo, Card card, PartnerTransactionListener listener) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
