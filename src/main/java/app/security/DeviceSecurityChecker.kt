package app.security

import android.app.KeyguardManager
import android.content.Context

/**
 * DeviceSecurityChecker class is used to check if the device is secure or not.
 */
class DeviceSecurityChecker private constructor() {

    /**
     * True when the device has a PIN, pattern or password set, as reported by
     * KeyguardManager.isDeviceSecure.
     */
    fun isDeviceSecure2(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isDeviceSecure
    }

    companion object {
        private var instance: DeviceSecurityChecker? = null
        /**
         * Creates the checker on the first call and returns that same instance afterwards.
         */
        fun getInstance(): DeviceSecurityChecker {
            if (instance == null) {
                instance = DeviceSecurityChecker()
            }
            return instance!!
        }
    }
}
