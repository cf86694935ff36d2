/*
 * Defines the listener type that IMstManager's requestMstPayment and registerPaymentListener take
 * as a binder, along with its Binder marshalling. An implementation extends Stub and its binder is
 * handed to those calls. The far side wraps that binder with Stub.asInterface and gets a Proxy.
 * Each onEvent or onResponse call is then parceled, sent with its code, and unpacked by
 * Stub.onTransact into the local method. As in IMstManager, a default implementation set only once
 * takes over when a transaction reports it was not handled.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMstPaymentListener extends IInterface {
   void onEvent(int event, Bundle extras) throws RemoteException;

   void onResponse(SpayResponseInfo responseInfo) throws RemoteException;

   public abstract static class Stub extends Binder implements IMstPaymentListener {
      private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.payment.ISMstPaymentListener";
      /**
       * onTransact and Proxy use these numbers as literals, so both sides must change together.
       */
      static final int TRANSACTION_onEvent = 2;
      static final int TRANSACTION_onResponse = 1;

      public Stub() {
         // Registering under the descriptor lets asInterface return this object directly to
         // callers in the same process.
         this.attachInterface(this, "com.samsung.android.sdk.samsungpay.v2.payment.ISMstPaymentListener");
      }

      public static IMstPaymentListener asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.samsung.android.sdk.samsungpay.v2.payment.ISMstPaymentListener");
            // For a binder in the same process, callbacks reach the implementation directly
            // without parceling. Otherwise they go through a Proxy.
            return (IMstPaymentListener)(localInterface != null && localInterface instanceof IMstPaymentListener ? (IMstPaymentListener)localInterface : new IMstPaymentListener.Stub.Proxy(binder));
         }
      }

      public static IMstPaymentListener getDefaultImpl() {
         return IMstPaymentListener.Stub.Proxy.sDefaultImpl;
      }

      /**
       * Accepts only the first non-null implementation, which is stored in the Proxy.sDefaultImpl
       * field shared by all proxies. Later calls return false.
       */
      public static boolean setDefaultImpl(IMstPaymentListener impl) {
         if (IMstPaymentListener.Stub.Proxy.sDefaultImpl == null && impl != null) {
            IMstPaymentListener.Stub.Proxy.sDefaultImpl = impl;
            return true;
         } else {
            return false;
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // These stay null when the sender wrote a 0 flag in place of an object.
         Bundle extras = null;
         SpayResponseInfo responseInfo = null;
         if (code != 1) {
            if (code != 2) {
               // For this code the stub answers with the descriptor and does no token check. Codes
               // not listed here fall through to Binder's handling.
               if (code != 1598968902) {
                  return super.onTransact(code, data, reply, flags);
               } else {
                  reply.writeString("com.samsung.android.sdk.samsungpay.v2.payment.ISMstPaymentListener");
                  return true;
               }
            } else {
               data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.payment.ISMstPaymentListener");
               // The event int comes first, then the Bundle's flag and contents, matching
               // Proxy.onEvent. For example, the stream 5, 0 yields onEvent(5, null).
               int event = data.readInt();
               if (data.readInt() != 0) {
                  extras = Bundle.CREATOR.createFromParcel(data);
               }

               this.onEvent(event, extras);
               reply.writeNoException();
               return true;
            }
         } else {
            data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.payment.ISMstPaymentListener");
            // A non-zero flag means SpayResponseInfo fields follow, and 0 passes null to
            // onResponse.
            if (data.readInt() != 0) {
               responseInfo = SpayResponseInfo.CREATOR.createFromParcel(data);
            }

            this.onResponse(responseInfo);
            reply.writeNoException();
            return true;
         }
      }

      static class Proxy implements IMstPaymentListener {
         /**
          * Fallback shared by all listener proxies, written only through Stub.setDefaultImpl.
          */
         public static IMstPaymentListener sDefaultImpl;
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.samsung.android.sdk.samsungpay.v2.payment.ISMstPaymentListener";
         }

         @Override
         public void onEvent(int event, Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.payment.ISMstPaymentListener");
               // The event code must precede the Bundle flag. Swapping them would make the stub
               // read the flag as the event.
               data.writeInt(event);
               if (extras != null) {
                  data.writeInt(1);
                  extras.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // The default runs only when transact reports the call unhandled and a default is
               // set. Otherwise readException rethrows what the remote side recorded.
               if (!this.mRemote.transact(2, data, reply, 0) && IMstPaymentListener.Stub.getDefaultImpl() != null) {
                  IMstPaymentListener.Stub.getDefaultImpl().onEvent(event, extras);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         @Override
         public void onResponse(SpayResponseInfo responseInfo) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.payment.ISMstPaymentListener");
               // Flag, then fields, matching the reads in the stub's code 1 branch.
               if (responseInfo != null) {
                  data.writeInt(1);
                  responseInfo.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if (!this.mRemote.transact(1, data, reply, 0) && IMstPaymentListener.Stub.getDefaultImpl() != null) {
                  IMstPaymentListener.Stub.getDefaultImpl().onResponse(responseInfo);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }

   // Implementation that ignores every call.
   public static class Default implements IMstPaymentListener {
      @Override
      public void onEvent(int event, Bundle extras) throws RemoteException {
      }

      @Override
      public IBinder asBinder() {
         // Returning null leaves this object with no binder to send across processes, so it fits
         // use only as a local default.
         return null;
      }

      @Override
      public void onResponse(SpayResponseInfo responseInfo) throws RemoteException {
      }
   }
}
