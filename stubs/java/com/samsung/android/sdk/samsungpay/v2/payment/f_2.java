package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Samsung Pay SDK's f_2 (the SDK is not served): the callback of a payment-sheet transaction, as a binder
 * interface; the wallet's calls on it are not made by this app.
 */
public interface f_2 extends IInterface {

    abstract class b_2 extends Binder implements f_2 {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.payment.f_2";

        public b_2() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object registered under the descriptor, else a proxy for the remote one. */
        public static f_2 t0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof f_2) {
                return (f_2) local;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
