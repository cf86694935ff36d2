/*
 * Holds a single string key constant, isDeviceSecure.
 */
package app.security

object DeviceSecurityKeys {
    const val IS_DEVICE_SECURE = "isDeviceSecure"
}
