package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Samsung Pay SDK's EncryptionKeyListener (the SDK is not served): the listener that receives the MST encryption key, as a binder
 * interface; the wallet's calls on it are not made by this app.
 */
public interface EncryptionKeyListener extends IInterface {

    abstract class EncryptionKeyListenerStub extends Binder implements EncryptionKeyListener {
        private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.v2.payment.EncryptionKeyListener";

        public EncryptionKeyListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object registered under the descriptor, else a proxy for the remote one. */
        public static EncryptionKeyListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof EncryptionKeyListener) {
                return (EncryptionKeyListener) local;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
