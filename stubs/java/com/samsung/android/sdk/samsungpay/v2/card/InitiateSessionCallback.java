package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Samsung Pay SDK's InitiateSessionCallback (the SDK is not served): the callback of a card update session, as a binder
 * interface; the wallet's calls on it are not made by this app.
 */
public interface InitiateSessionCallback extends IInterface {

    abstract class InitiateSessionCallbackStub extends Binder implements InitiateSessionCallback {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.card.InitiateSessionCallback";

        public InitiateSessionCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object registered under the descriptor, else a proxy for the remote one. */
        public static InitiateSessionCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof InitiateSessionCallback) {
                return (InitiateSessionCallback) local;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
