/*
 * Carries eleven payment-manager calls across an Android Binder connection: one side packs the
 * arguments into a Parcel, and the other side unpacks them and calls the real implementation. A
 * caller turns an IBinder into an ISPaymentManager through b_2.t0. That returns the object itself
 * when the binder lives in the same process, and otherwise wraps it in the proxy b_2.a_2. Each
 * proxy method writes the interface token and then its arguments in a fixed order, sends them
 * under one of the codes 1 to 11, and reads back an exception status and any result.
 * b_2.onTransact reads the same fields in the same order and calls the abstract method for that
 * code. When transact returns false, the proxy can reroute the call to one process-wide default
 * implementation, registered through b_2.v0.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.service.RequestType;

import java.util.List;

/**
 * Every method declares RemoteException because a call through the proxy can fail in transit.
 * Callback parameters travel as binder references written with writeStrongBinder, not as copied
 * data.
 */
public abstract interface ISPaymentManager
        extends IInterface
{
    public abstract void l()
            throws RemoteException;

    public abstract int l0(CustomSheet sheet)
            throws RemoteException;

    public abstract int o(int type)
            throws RemoteException;

    /**
     * When reached through the proxy, the returned list is rebuilt from the reply parcel, not
     * handed over as the implementation's own instance. When t0 returned the local object, no
     * parcel is involved and the list is passed directly.
     */
    public abstract List<CardInfo> k0(Bundle extraData, PartnerInfo partnerInfo, c_2 listener)
            throws RemoteException;

    public abstract boolean n()
            throws RemoteException;

    public abstract int Q(CustomSheet sheet, int updateType, String updatedValue)
            throws RemoteException;

    public abstract void w(PartnerInfo partnerInfo, com.samsung.android.sdk.samsungpay.v2.h_2 listener)
            throws RemoteException;

    public abstract void s0(PartnerInfo partnerInfo, f_2 callback, CustomSheetPaymentInfo customSheetPaymentInfo, RequestType[] types, com.samsung.android.sdk.samsungpay.v2.service.b_2 serviceCallback)
            throws RemoteException;

    public abstract void G(PartnerInfo partnerInfo, PaymentInfo paymentInfo, f_2 callback)
            throws RemoteException;

    public abstract int K(PaymentInfo.Amount amount)
            throws RemoteException;

    public abstract void o0(PartnerInfo partnerInfo, CardInfo cardInfo, com.samsung.android.sdk.samsungpay.v2.h_2 listener)
            throws RemoteException;

    public abstract class b_2
            extends Binder
            implements ISPaymentManager
    {
        /**
         * Descriptor written as the interface token at the start of every proxy call and checked
         * by enforceInterface in the stub. Both ends must use the same string or the stub rejects
         * the call before reading any argument.
         */
        private static final String a = "com.samsung.android.sdk.samsungpay.v2.payment.ISPaymentManager";
        /**
         * Transaction codes 1 to 11, one per method: b is G, c is l, d is K, e is o, f is k0, g is
         * n, h is o0, i is s0, j is l0, k is Q, l is w. Proxy and stub must agree on each number,
         * so renumbering only one side sends calls to the wrong method.
         */
        static final int b = 1;
        static final int c = 2;
        static final int d = 3;
        static final int e = 4;
        static final int f = 5;
        static final int g = 6;
        static final int h = 7;
        static final int i = 8;
        static final int j = 9;
        static final int k = 10;
        static final int l = 11;

        /**
         * Registering this object under the descriptor makes queryLocalInterface on it return
         * itself, which is what lets t0 skip the proxy inside the same process.
         */
        public b_2()
        {
            attachInterface(this, a);
        }

        /**
         * Resolves a binder to an interface object in three ways: null gives null, a binder whose
         * local interface is an ISPaymentManager gives that object directly, and anything else is
         * wrapped in a new proxy.
         */
        public static ISPaymentManager t0(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface localIInterface = obj.queryLocalInterface(a);
            if ((localIInterface != null) && ((localIInterface instanceof ISPaymentManager))) {
                return (ISPaymentManager) localIInterface;
            }
            // Here a_2 resolves to the proxy class nested in b_2, not to the no-op class declared
            // in the interface.
            return new a_2(obj);
        }

        /**
         * Stores the fallback that proxies call when transact returns false. Only the first
         * non-null implementation is kept and gets true; a null argument, or any call after one is
         * stored, returns false and leaves the slot unchanged.
         */
        public static boolean v0(ISPaymentManager impl)
        {
            if ((a_2.b == null) && (impl != null))
            {
                a_2.b = impl;
                return true;
            }
            return false;
        }

        /**
         * Each case checks the token, reads the arguments in the order the matching proxy method
         * wrote them, and calls the implementation. It then writes the no-exception header and any
         * result. Returning true reports the code as handled; unknown codes go to Binder's own
         * handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            // Shared by cases j and e, which both return a plain int.
            int result;
            switch (code)
            {
                default:
                    return super.onTransact(code, data, reply, flags);
                case l:
                    data.enforceInterface(a);
                    PartnerInfo listenerPartnerInfo;
                    // Presence flag written by the proxy: nonzero means the parcelable follows, 0
                    // means null and nothing follows. Reading an object after a 0 flag would
                    // consume the bytes of the next argument instead.
                    if (data.readInt() != 0) {
                        listenerPartnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                    } else {
                        listenerPartnerInfo = null;
                    }
                    // The callback arrives as a binder and is turned back into its interface
                    // through that type's own t0 before w is called.
                    w(listenerPartnerInfo, com.samsung.android.sdk.samsungpay.v2.h_2.b_2.t0(data.readStrongBinder()));
                    // The header must come before any result, because the proxy's readException
                    // consumes it first and only then reads the return value.
                    reply.writeNoException();
                    return true;
                case k:
                    data.enforceInterface(a);
                    CustomSheet updatedSheet;
                    if (data.readInt() != 0) {
                        updatedSheet = CustomSheet.CREATOR.createFromParcel(data);
                    } else {
                        updatedSheet = null;
                    }
                    // Java evaluates arguments left to right, so the int and the string are read
                    // after the sheet, matching the proxy's write order: sheet flag and data, then
                    // updateType, then updatedValue.
                    int updateResult = Q(updatedSheet, data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(updateResult);
                    return true;
                case j:
                    data.enforceInterface(a);
                    CustomSheet checkedSheet;
                    if (data.readInt() != 0) {
                        checkedSheet = CustomSheet.CREATOR.createFromParcel(data);
                    } else {
                        checkedSheet = null;
                    }
                    result = l0(checkedSheet);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case i:
                    data.enforceInterface(a);
                    PartnerInfo sheetPartnerInfo;
                    if (data.readInt() != 0) {
                        sheetPartnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                    } else {
                        sheetPartnerInfo = null;
                    }
                    f_2 sheetCallback = f_2.b_2.t0(data.readStrongBinder());
                    CustomSheetPaymentInfo sheetPaymentInfo;
                    if (data.readInt() != 0) {
                        sheetPaymentInfo = CustomSheetPaymentInfo.CREATOR.createFromParcel(data);
                    } else {
                        sheetPaymentInfo = null;
                    }
                    // Again left-to-right evaluation keeps the reads in the proxy's order. The
                    // typed array is read after the sheet payment info and before the second
                    // callback binder.
                    s0(sheetPartnerInfo, sheetCallback, sheetPaymentInfo, data.createTypedArray(RequestType.CREATOR), com.samsung.android.sdk.samsungpay.v2.service.b_2.b_3.t0(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case h:
                    data.enforceInterface(a);
                    PartnerInfo cardPartnerInfo;
                    if (data.readInt() != 0) {
                        cardPartnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                    } else {
                        cardPartnerInfo = null;
                    }
                    CardInfo cardInfo;
                    if (data.readInt() != 0) {
                        cardInfo = CardInfo.CREATOR.createFromParcel(data);
                    } else {
                        cardInfo = null;
                    }
                    o0(cardPartnerInfo, cardInfo, com.samsung.android.sdk.samsungpay.v2.h_2.b_2.t0(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case g:
                    data.enforceInterface(a);
                    boolean ready = n();
                    reply.writeNoException();
                    // The boolean travels as an int: true is written as 1 and false as 0, and the
                    // proxy treats any nonzero value as true.
                    reply.writeInt(ready ? 1 : 0);
                    return true;
                case f:
                    data.enforceInterface(a);
                    Bundle extraData;
                    if (data.readInt() != 0) {
                        extraData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extraData = null;
                    }
                    PartnerInfo cardsPartnerInfo;
                    if (data.readInt() != 0) {
                        cardsPartnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                    } else {
                        cardsPartnerInfo = null;
                    }
                    // writeTypedList writes the size and then each element. A null list is written
                    // as length -1, and createTypedArrayList on the proxy side returns null for
                    // it.
                    List<CardInfo> cards = k0(extraData, cardsPartnerInfo, c_2.b_2.t0(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeTypedList(cards);
                    return true;
                case e:
                    data.enforceInterface(a);
                    result = o(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case d:
                    data.enforceInterface(a);
                    PaymentInfo.Amount amount;
                    if (data.readInt() != 0) {
                        amount = PaymentInfo.Amount.CREATOR.createFromParcel(data);
                    } else {
                        amount = null;
                    }
                    int amountResult = K(amount);
                    reply.writeNoException();
                    reply.writeInt(amountResult);
                    return true;
                case c:
                    data.enforceInterface(a);
                    l();
                    reply.writeNoException();
                    return true;
                case b:
                    data.enforceInterface(a);
                    PartnerInfo paymentPartnerInfo;
                    if (data.readInt() != 0) {
                        paymentPartnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                    } else {
                        paymentPartnerInfo = null;
                    }
                    PaymentInfo paymentInfo;
                    if (data.readInt() != 0) {
                        paymentInfo = PaymentInfo.CREATOR.createFromParcel(data);
                    } else {
                        paymentInfo = null;
                    }
                    G(paymentPartnerInfo, paymentInfo, f_2.b_2.t0(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // For this code the stub replies with only the descriptor string, with no token
                // check and no exception header.
                case 1598968902:
                    reply.writeString(a);
                    return true;
            }
        }

        /**
         * Client-side proxy: each method serializes its arguments, makes a blocking transact on
         * the remote binder and decodes the reply.
         */
        static class a_2
                implements ISPaymentManager
        {
            /**
             * One slot shared by every proxy of this interface in the process. v0 sets it and u0
             * reads it.
             */
            public static ISPaymentManager b;
            /**
             * Remote binder passed in by t0; every transaction of this proxy goes through it, and
             * asBinder returns it.
             */
            private IBinder a;

            a_2(IBinder binder)
            {
                this.a = binder;
            }

            @Override
            public IBinder asBinder()
            {
                return this.a;
            }

            /**
             * Returns the same descriptor string that the stub checks in enforceInterface.
             */
            public String t0()
            {
                return b_2.a;
            }

            @Override
            public void G(PartnerInfo partnerInfo, PaymentInfo PaymentInfo, f_2 paymentCallback)
                    throws RemoteException
            {
                // Both parcels come from the pool and are recycled in the finally block on every
                // exit, including the early return after a fallback call and any thrown exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    // The token must be written first, because enforceInterface in the stub reads
                    // it before any argument.
                    _data.writeInterfaceToken(b_2.a);
                    if (partnerInfo != null)
                    {
                        _data.writeInt(1);
                        partnerInfo.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    if (PaymentInfo != null)
                    {
                        _data.writeInt(1);
                        PaymentInfo.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    // A null callback is written as a null binder. Otherwise the callback's own
                    // binder is sent, so the remote side can call back into it.
                    _data.writeStrongBinder(paymentCallback != null ? paymentCallback.asBinder() : null);
                    // Flags 0 make this a two-way call that waits for the stub's reply. If
                    // transact returns false and a fallback is registered, the same arguments go
                    // to that fallback and the reply parcel is never read.
                    if ((!this.a.transact(b_2.b, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        b_2.u0().G(partnerInfo, PaymentInfo, paymentCallback);
                        return;
                    }
                    // Rethrows an exception the remote side wrote into the reply; otherwise it
                    // just consumes the no-exception header.
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void l()
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(b_2.a);
                    if ((!this.a.transact(b_2.c, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        b_2.u0().l();
                        return;
                    }
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int K(PaymentInfo.Amount amount)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(b_2.a);
                    if (amount != null)
                    {
                        _data.writeInt(1);
                        amount.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    if ((!this.a.transact(b_2.d, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        // The fallback's return value is passed straight through and nothing is
                        // read from the reply.
                        int _result = b_2.u0().K(amount);
                        return _result;
                    }
                    _reply.readException();
                    // The int result sits right after the exception header, matching the stub's
                    // writeNoException followed by writeInt.
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int o(int type)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(b_2.a);
                    // A primitive int needs no presence flag; it is written as is, and the stub
                    // reads it with one readInt.
                    _data.writeInt(type);
                    if ((!this.a.transact(b_2.e, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        int _result = b_2.u0().o(type);
                        return _result;
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<CardInfo> k0(Bundle extraData, PartnerInfo partnerInfo, c_2 listener)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(b_2.a);
                    if (extraData != null)
                    {
                        _data.writeInt(1);
                        extraData.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    if (partnerInfo != null)
                    {
                        _data.writeInt(1);
                        partnerInfo.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    // The listener binder is the last field written, matching the stub, which
                    // reads the binder only after both flagged parcelables.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if ((!this.a.transact(b_2.f, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        List<CardInfo> _result = b_2.u0().k0(extraData, partnerInfo, listener);
                        return _result;
                    }
                    _reply.readException();
                    // Rebuilds the list from the size and elements written by writeTypedList; a
                    // length of -1 yields null.
                    List<CardInfo> _result = _reply.createTypedArrayList(CardInfo.CREATOR);
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean n()
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(b_2.a);
                    if ((!this.a.transact(b_2.g, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        boolean _result = b_2.u0().n();
                        return _result;
                    }
                    _reply.readException();
                    // Any nonzero int becomes true; the stub writes 1 for true and 0 for false.
                    boolean _result = _reply.readInt() != 0;
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void o0(PartnerInfo partnerInfo, CardInfo cardInfo, com.samsung.android.sdk.samsungpay.v2.h_2 listener)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(b_2.a);
                    if (partnerInfo != null)
                    {
                        _data.writeInt(1);
                        partnerInfo.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    if (cardInfo != null)
                    {
                        _data.writeInt(1);
                        cardInfo.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    // Field order here is partner info, card info, then listener binder, the same
                    // order case h in onTransact reads them.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if ((!this.a.transact(b_2.h, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        b_2.u0().o0(partnerInfo, cardInfo, listener);
                        return;
                    }
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void s0(PartnerInfo partnerInfo, f_2 callback, CustomSheetPaymentInfo customSheetPaymentInfo, RequestType[] serviceTypes, com.samsung.android.sdk.samsungpay.v2.service.b_2 serviceCallback)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(b_2.a);
                    if (partnerInfo != null)
                    {
                        _data.writeInt(1);
                        partnerInfo.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    // The callback binder sits between the two flagged parcelables. Moving it on
                    // only one side would make the stub read a flag as part of a binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (customSheetPaymentInfo != null)
                    {
                        _data.writeInt(1);
                        customSheetPaymentInfo.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    // writeTypedArray writes the length and then each element with its own
                    // presence flag. A null array is written as length -1, and the stub's
                    // createTypedArray turns that back into null.
                    _data.writeTypedArray(serviceTypes, 0);
                    _data.writeStrongBinder(serviceCallback != null ? serviceCallback.asBinder() : null);
                    if ((!this.a.transact(b_2.i, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        b_2.u0().s0(partnerInfo, callback, customSheetPaymentInfo, serviceTypes, serviceCallback);
                        return;
                    }
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int l0(CustomSheet transactionDetail)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(b_2.a);
                    if (transactionDetail != null)
                    {
                        _data.writeInt(1);
                        transactionDetail.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    if ((!this.a.transact(b_2.j, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        int _result = b_2.u0().l0(transactionDetail);
                        return _result;
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int Q(CustomSheet transactionDetail, int updateType, String updatedValue)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(b_2.a);
                    if (transactionDetail != null)
                    {
                        _data.writeInt(1);
                        transactionDetail.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    // Sent after the sheet and before the string; case k reads them in exactly
                    // this order.
                    _data.writeInt(updateType);
                    _data.writeString(updatedValue);
                    if ((!this.a.transact(b_2.k, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        int _result = b_2.u0().Q(transactionDetail, updateType, updatedValue);
                        return _result;
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void w(PartnerInfo partnerInfo, com.samsung.android.sdk.samsungpay.v2.h_2 listener)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(b_2.a);
                    if (partnerInfo != null)
                    {
                        _data.writeInt(1);
                        partnerInfo.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if ((!this.a.transact(b_2.l, _data, _reply, 0)) && (b_2.u0() != null))
                    {
                        b_2.u0().w(partnerInfo, listener);
                        return;
                    }
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns the registered fallback, or null if v0 never stored one. Proxy methods check it
         * for null before using it.
         */
        public static ISPaymentManager u0()
        {
            return a_2.b;
        }

        /**
         * The stub is itself the Binder object, so the same instance serves as both the local
         * interface and the binder passed to other processes.
         */
        @Override
        public IBinder asBinder()
        {
            return this;
        }
    }

    /**
     * No-op implementation of every method: void methods do nothing, int methods return 0, n
     * returns false and k0 returns null. Its asBinder returns null, so no Binder object stands
     * behind it.
     */
    class a_2
            implements ISPaymentManager
    {
        @Override
        public void G(PartnerInfo partnerInfo, PaymentInfo PaymentInfo, f_2 paymentCallback)
                throws RemoteException
        {
        }

        @Override
        public void l()
                throws RemoteException
        {
        }

        @Override
        public int K(PaymentInfo.Amount amount)
                throws RemoteException
        {
            return 0;
        }

        @Override
        public int o(int type)
                throws RemoteException
        {
            return 0;
        }

        @Override
        public List<CardInfo> k0(Bundle extraData, PartnerInfo partnerInfo, c_2 listener)
                throws RemoteException
        {
            return null;
        }

        @Override
        public boolean n()
                throws RemoteException
        {
            return false;
        }

        @Override
        public void o0(PartnerInfo partnerInfo, CardInfo cardInfo, com.samsung.android.sdk.samsungpay.v2.h_2 listener)
                throws RemoteException
        {
        }

        @Override
        public void s0(PartnerInfo partnerInfo, f_2 callback, CustomSheetPaymentInfo customSheetPaymentInfo, RequestType[] types, com.samsung.android.sdk.samsungpay.v2.service.b_2 serviceCallback)
                throws RemoteException
        {
        }

        @Override
        public int l0(CustomSheet transactionDetail)
                throws RemoteException
        {
            return 0;
        }

        @Override
        public int Q(CustomSheet transactionDetail, int updateType, String updatedValue)
                throws RemoteException
        {
            return 0;
        }

        @Override
        public void w(PartnerInfo partnerInfo, com.samsung.android.sdk.samsungpay.v2.h_2 listener)
                throws RemoteException
        {
        }

        @Override
        public IBinder asBinder()
        {
            return null;
        }
    }
}
