/*
 * Integer codes DeviceSecurityPlugin returns: 301 secure, 302 not secure.
 */
package app.security

object SecurityResultCodes {
    const val SECURE = 301
    const val NOT_SECURE = 302
}
