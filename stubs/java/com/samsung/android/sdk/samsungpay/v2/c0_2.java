package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

/**
 * Stand-in for the Samsung Pay SDK's c0_2 (the SDK is not served): the listener of a push-provisioning request, with
 * the two answers that {@code util.device.PaymentResultCallback} takes: a failure ({@code a}) and a success
 * ({@code c}), each with the wallet's result code and values.
 */
public interface c0_2 {

    void a(int resultCode, Bundle bundle);

    void c(int resultCode, Bundle bundle);
}
