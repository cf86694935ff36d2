package com.samsung.android.sdk.samsungpay.v2.service;

import android.os.Bundle;

/**
 * Stand-in for the Samsung Pay SDK's address of a user-information answer (the SDK is not served):
 * the address Bundle the wallet sends.
 */
public class Address {

    private final Bundle data;

    private Address(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }

    /** Builds an address from the wallet's Bundle. */
    public static class a_2 {
        private final Bundle data;

        public a_2(Bundle data) {
            if (data == null) {
                throw new IllegalArgumentException("address bundle missing");
            }
            this.data = data;
        }

        public Address a() {
            return new Address(data);
        }
    }
}
