/*
 * Pairs the tak identifier with a flag for nearing license expiry.
 */
package com.zalritor.tak

data class RegisterResponse(val takId: String, val isLicenseAboutToExpire: Boolean)
