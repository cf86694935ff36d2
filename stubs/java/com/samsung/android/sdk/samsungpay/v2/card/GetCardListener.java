package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Samsung Pay SDK's GetCardListener (the SDK is not served): the listener that receives the cards of an add-card flow, as a binder
 * interface; the wallet's calls on it are not made by this app.
 */
public interface GetCardListener extends IInterface {

    abstract class GetCardListenerStub extends Binder implements GetCardListener {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.card.GetCardListener";

        public GetCardListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object registered under the descriptor, else a proxy for the remote one. */
        public static GetCardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof GetCardListener) {
                return (GetCardListener) local;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
