/*
 * Declares two methods: b takes an n_2, and a takes an int code with a Bundle.
 */
package com.samsung.android.sdk.samsungpay.v2.service;

import android.os.Bundle;

public interface o_2 {
    void b(n_2 userInfo);

    void a(int code, Bundle bundle);
}
