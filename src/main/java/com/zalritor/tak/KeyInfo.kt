/*
 * Describes a stored key by its alias, algorithm and protection level.
 */
package com.zalritor.tak

data class KeyInfo(val alias: String,
                   val algorithm: KeyAlgorithm,
                   val protectionLevel: KeyProtectionLevel)
