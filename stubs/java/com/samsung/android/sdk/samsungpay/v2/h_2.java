package com.samsung.android.sdk.samsungpay.v2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Samsung Pay SDK's h_2 (the SDK is not served): the listener of a card or status request, as a binder
 * interface; the wallet's calls on it are not made by this app.
 */
public interface h_2 extends IInterface {

    abstract class b_2 extends Binder implements h_2 {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.h_2";

        public b_2() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object registered under the descriptor, else a proxy for the remote one. */
        public static h_2 t0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof h_2) {
                return (h_2) local;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
