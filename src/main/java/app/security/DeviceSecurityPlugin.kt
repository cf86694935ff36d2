package app.security

import org.apache.cordova.CordovaInterface

/**
 * DeviceSecurityPlugin class is used to check if the device is secure or not.
 */
class DeviceSecurityPlugin {
    private val deviceSecurityChecker = DeviceSecurityChecker.getInstance()
    /**
     * Maps the keyguard check to SECURE (301) or NOT_SECURE (302); no other value is returned.
     */
    fun checkDeviceSecure(cordova: CordovaInterface): Int {
        val callbackContext = cordova.context
        return if (deviceSecurityChecker.isDeviceSecure2(callbackContext)) {
            SecurityResultCodes.SECURE
        } else {
            SecurityResultCodes.NOT_SECURE
        }
    }
}
