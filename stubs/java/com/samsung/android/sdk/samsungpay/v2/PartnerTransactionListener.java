package com.samsung.android.sdk.samsungpay.v2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Samsung Pay SDK's PartnerTransactionListener (the SDK is not served): the wallet's transaction listener, as a binder
 * interface; the wallet's calls on it are not made by this app.
 */
public interface PartnerTransactionListener extends IInterface {

    abstract class PartnerTransactionListenerStub extends Binder implements PartnerTransactionListener {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.PartnerTransactionListener";

        public PartnerTransactionListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object registered under the descriptor, else a proxy for the remote one. */
        public static PartnerTransactionListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PartnerTransactionListener) {
                return (PartnerTransactionListener) local;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
