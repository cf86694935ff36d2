/*
 * Holds a tak identifier plus flags for re-registration and nearing license expiry.
 */
package com.zalritor.tak

data class CheckIntegrityResponse(val takId: String,
                                  val didReRegister: Boolean,
                                  val isLicenseAboutToExpire: Boolean)
