/*
 * Declares two methods: a takes an int code with a Bundle, and onSuccess takes no data.
 */
package com.samsung.android.sdk.samsungpay.v2.service;

import android.os.Bundle;

public interface p {
    void a(int code, Bundle bundle);

    void onSuccess();
}
