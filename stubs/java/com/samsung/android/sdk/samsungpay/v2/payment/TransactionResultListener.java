package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Samsung Pay SDK's TransactionResultListener (the SDK is not served): the listener of an MST transaction's result, as a binder
 * interface; the wallet's calls on it are not made by this app.
 */
public interface TransactionResultListener extends IInterface {

    abstract class TransactionResultListenerStub extends Binder implements TransactionResultListener {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.payment.TransactionResultListener";

        public TransactionResultListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object registered under the descriptor, else a proxy for the remote one. */
        public static TransactionResultListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TransactionResultListener) {
                return (TransactionResultListener) local;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
