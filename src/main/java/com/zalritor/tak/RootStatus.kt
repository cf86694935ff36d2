package com.zalritor.tak

/**
 * The advanced root status of the device.
 */
data class RootStatus(val isRooted: Boolean)
