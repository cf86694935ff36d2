/*
 * Defines a Binder interface with four calls, each taking a PartnerInfo and a listener binder,
 * along with the code that carries those calls between processes. A client gets an IMstManager
 * from an IBinder through Stub.asInterface. That method returns the object itself when the binder
 * lives in the same process, and otherwise wraps the binder in a Proxy. Proxy writes each call's
 * arguments into a Parcel and sends it under a numeric transaction code. Stub.onTransact on the
 * receiving side reads the same fields in the same order and calls the matching abstract method. A
 * process-wide default implementation, set at most once, takes over when a transaction reports it
 * was not handled.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

/**
 * Listeners travel as binders so the receiving side can call back into the sender's process. Each
 * proxy call waits for the reply, because it transacts with flags 0.
 */
public interface IMstManager extends IInterface {
   void notifyTransactionResult(PartnerInfo partnerInfo, TransactionResultInfo resultInfo, TransactionResultListener listener) throws RemoteException;

   void registerCallback(PartnerInfo partnerInfo, EncryptionKeyListener listener) throws RemoteException;

   void registerPaymentListener(PartnerInfo partnerInfo, IMstPaymentListener listener) throws RemoteException;

   void requestMstPayment(PartnerInfo partnerInfo, MstPaymentInfo paymentInfo, IMstPaymentListener listener) throws RemoteException;

   /**
    * Receiving side: a subclass implements the four methods, and the Binder framework delivers
    * each incoming call through onTransact.
    */
   public abstract static class Stub extends Binder implements IMstManager {
      /**
       * The same string appears as literals throughout this file. Proxy and stub must agree on it,
       * or enforceInterface rejects the incoming call.
       */
      private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager";
      /**
       * onTransact and Proxy use these numbers as literals, so renumbering one side and not the
       * other would route calls to the wrong method.
       */
      static final int TRANSACTION_notifyTransactionResult = 4;
      static final int TRANSACTION_registerCallback = 1;
      static final int TRANSACTION_registerPaymentListener = 3;
      static final int TRANSACTION_requestMstPayment = 2;

      public Stub() {
         // Registering under the descriptor lets queryLocalInterface find this object, so
         // asInterface can skip the proxy for callers in the same process.
         this.attachInterface(this, "com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
      }

      public static IMstManager asInterface(IBinder binder) {
         // A null binder gives a null interface, so callers must check the result.
         if (binder == null) {
            return null;
         } else {
            // A non-null local interface means the binder is an object in this process, and calls
            // go to it directly without parceling. Otherwise a new Proxy marshals every call
            // across the process boundary.
            IInterface localInterface = binder.queryLocalInterface("com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
            return (IMstManager)(localInterface != null && localInterface instanceof IMstManager ? (IMstManager)localInterface : new IMstManager.Stub.Proxy(binder));
         }
      }

      public static IMstManager getDefaultImpl() {
         return IMstManager.Stub.Proxy.sDefaultImpl;
      }

      /**
       * Only the first non-null implementation is accepted. A later call, or a null argument,
       * returns false and keeps the stored one. The object is kept in Proxy.sDefaultImpl, which
       * all proxies share.
       */
      public static boolean setDefaultImpl(IMstManager impl) {
         if (IMstManager.Stub.Proxy.sDefaultImpl == null && impl != null) {
            IMstManager.Stub.Proxy.sDefaultImpl = impl;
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
         // Each branch checks the interface token and rebuilds the arguments in the order the
         // proxy wrote them. It then calls the implementation and writes a no-exception header, so
         // the proxy's readException returns normally.
         PartnerInfo partnerInfo = null;
         PartnerInfo callbackPartnerInfo = null;
         if (code != 1) {
            if (code != 2) {
               if (code != 3) {
                  if (code != 4) {
                     // For this code the stub only writes the descriptor into the reply, with no
                     // token check, so a caller can learn which interface the binder serves.
                     if (code != 1598968902) {
                        // Codes not listed here fall through to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                     } else {
                        reply.writeString("com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
                        return true;
                     }
                  } else {
                     data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
                     // A leading int of 0 marks a null object, and a non-zero int means the
                     // object's fields follow. For example, the stream 1, PartnerInfo fields, 0,
                     // binder yields a PartnerInfo, a null TransactionResultInfo and the listener.
                     if (data.readInt() != 0) {
                        partnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                     }

                     TransactionResultInfo resultInfo;
                     if (data.readInt() != 0) {
                        resultInfo = TransactionResultInfo.CREATOR.createFromParcel(data);
                     } else {
                        resultInfo = null;
                     }

                     // The listener arrives as a raw binder. asInterface wraps it in that listener
                     // type's proxy, or gives null if the sender wrote no binder.
                     this.notifyTransactionResult(partnerInfo, resultInfo, TransactionResultListener.TransactionResultListenerStub.asInterface(data.readStrongBinder()));
                     reply.writeNoException();
                     return true;
                  }
               } else {
                  // Layout is a flag with PartnerInfo, then the listener binder, mirroring
                  // Proxy.registerPaymentListener.
                  data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
                  if (data.readInt() != 0) {
                     partnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
                  } else {
                     partnerInfo = null;
                  }

                  this.registerPaymentListener(partnerInfo, IMstPaymentListener.Stub.asInterface(data.readStrongBinder()));
                  reply.writeNoException();
                  return true;
               }
            } else {
               // Layout is a flag with PartnerInfo, a flag with MstPaymentInfo, then the listener
               // binder, mirroring Proxy.requestMstPayment.
               data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
               if (data.readInt() != 0) {
                  partnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
               } else {
                  partnerInfo = null;
               }

               MstPaymentInfo paymentInfo;
               if (data.readInt() != 0) {
                  paymentInfo = MstPaymentInfo.CREATOR.createFromParcel(data);
               } else {
                  paymentInfo = null;
               }

               this.requestMstPayment(partnerInfo, paymentInfo, IMstPaymentListener.Stub.asInterface(data.readStrongBinder()));
               reply.writeNoException();
               return true;
            }
         } else {
            // Layout is a flag with PartnerInfo, then an EncryptionKeyListener binder, mirroring
            // Proxy.registerCallback.
            data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
            if (data.readInt() != 0) {
               callbackPartnerInfo = PartnerInfo.CREATOR.createFromParcel(data);
            } else {
               callbackPartnerInfo = null;
            }

            this.registerCallback(callbackPartnerInfo, EncryptionKeyListener.EncryptionKeyListenerStub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
         }
      }

      /**
       * Turns each method call into a Parcel transaction on the wrapped remote binder. The proxy
       * runs no logic of its own apart from the default fallback.
       */
      static class Proxy implements IMstManager {
         /**
          * Fallback shared by all proxies of this interface, written only through
          * Stub.setDefaultImpl.
          */
         public static IMstManager sDefaultImpl;
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public IBinder asBinder() {
            // This returns the remote binder, not the proxy, so passing this object into another
            // Binder call sends the original binder.
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager";
         }

         @Override
         public void notifyTransactionResult(PartnerInfo partnerInfo, TransactionResultInfo resultInfo, TransactionResultListener listener) throws RemoteException {
            // Both parcels come from a pool and go back in the finally block, even if writing or
            // transacting throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
               // Flag, then fields. The write order here must match the reads in the stub's code 4
               // branch.
               if (partnerInfo != null) {
                  data.writeInt(1);
                  partnerInfo.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if (resultInfo != null) {
                  data.writeInt(1);
                  resultInfo.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder listenerBinder;
               if (listener != null) {
                  listenerBinder = listener.asBinder();
               } else {
                  listenerBinder = null;
               }

               // A null listener is written as a null binder, which the stub turns back into null.
               data.writeStrongBinder(listenerBinder);
               // A false result from transact means the call was not handled. Only then, and only
               // if a default exists, is the call repeated on the default. Otherwise readException
               // rethrows any exception the remote side recorded in the reply.
               if (!this.mRemote.transact(4, data, reply, 0) && IMstManager.Stub.getDefaultImpl() != null) {
                  IMstManager.Stub.getDefaultImpl().notifyTransactionResult(partnerInfo, resultInfo, listener);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         @Override
         public void registerCallback(PartnerInfo partnerInfo, EncryptionKeyListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
               if (partnerInfo != null) {
                  data.writeInt(1);
                  partnerInfo.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder listenerBinder;
               if (listener != null) {
                  listenerBinder = listener.asBinder();
               } else {
                  listenerBinder = null;
               }

               data.writeStrongBinder(listenerBinder);
               // Code 1 must match the stub branch that reads PartnerInfo and then an
               // EncryptionKeyListener binder.
               if (!this.mRemote.transact(1, data, reply, 0) && IMstManager.Stub.getDefaultImpl() != null) {
                  IMstManager.Stub.getDefaultImpl().registerCallback(partnerInfo, listener);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         @Override
         public void registerPaymentListener(PartnerInfo partnerInfo, IMstPaymentListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
               if (partnerInfo != null) {
                  data.writeInt(1);
                  partnerInfo.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder listenerBinder;
               if (listener != null) {
                  listenerBinder = listener.asBinder();
               } else {
                  listenerBinder = null;
               }

               data.writeStrongBinder(listenerBinder);
               // Code 3 must match the stub branch that reads PartnerInfo and then an
               // IMstPaymentListener binder.
               if (!this.mRemote.transact(3, data, reply, 0) && IMstManager.Stub.getDefaultImpl() != null) {
                  IMstManager.Stub.getDefaultImpl().registerPaymentListener(partnerInfo, listener);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         @Override
         public void requestMstPayment(PartnerInfo partnerInfo, MstPaymentInfo paymentInfo, IMstPaymentListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager");
               if (partnerInfo != null) {
                  data.writeInt(1);
                  partnerInfo.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if (paymentInfo != null) {
                  data.writeInt(1);
                  paymentInfo.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder listenerBinder;
               if (listener != null) {
                  listenerBinder = listener.asBinder();
               } else {
                  listenerBinder = null;
               }

               data.writeStrongBinder(listenerBinder);
               // Code 2 must match the stub branch that reads PartnerInfo, MstPaymentInfo and then
               // the listener binder.
               if (!this.mRemote.transact(2, data, reply, 0) && IMstManager.Stub.getDefaultImpl() != null) {
                  IMstManager.Stub.getDefaultImpl().requestMstPayment(partnerInfo, paymentInfo, listener);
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
   public static class Default implements IMstManager {
      @Override
      public void registerPaymentListener(PartnerInfo partnerInfo, IMstPaymentListener listener) throws RemoteException {
      }

      @Override
      public void requestMstPayment(PartnerInfo partnerInfo, MstPaymentInfo paymentInfo, IMstPaymentListener listener) throws RemoteException {
      }

      @Override
      public IBinder asBinder() {
         // Returning null leaves this object with no binder to send across processes, so it fits
         // use as a local default implementation only.
         return null;
      }

      @Override
      public void registerCallback(PartnerInfo partnerInfo, EncryptionKeyListener listener) throws RemoteException {
      }

      @Override
      public void notifyTransactionResult(PartnerInfo partnerInfo, TransactionResultInfo resultInfo, TransactionResultListener listener) throws RemoteException {
      }
   }
}
