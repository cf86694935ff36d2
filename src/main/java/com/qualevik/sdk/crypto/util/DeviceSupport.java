package com.qualevik.sdk.crypto.util;

import android.os.Build;

/** What the platform's key store offers on this device. */
public final class DeviceSupport {

    private DeviceSupport() {
    }

    /** KeyGenParameterSpec (the Android key store for app keys) arrived in API 23. */
    public static boolean supportsAndroidKeyStore() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Key attestation challenges arrived in API 24. */
    public static boolean supportsKeyAttestation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
