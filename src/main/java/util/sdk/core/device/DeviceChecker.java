package util.sdk.core.device;

import android.content.Context;

import app.security.DeviceSecurityChecker;

/**
 * Whether this device can hold the secure wallet, written from its caller ({@code util.enrollment2.SecureWalletTask},
 * which otherwise asks for a secure wallet enrolment): the device must be secured by a PIN, pattern or password,
 * as {@link DeviceSecurityChecker} reads it.
 */
public final class DeviceChecker {

    private DeviceChecker() {
    }

    public static boolean isSupported(Context context) {
        return DeviceSecurityChecker.Companion.getInstance().isDeviceSecure2(context);
    }
}
