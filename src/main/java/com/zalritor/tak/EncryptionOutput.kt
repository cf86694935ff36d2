/*
 * Bundles the required ciphertext with optional iv, aad and tag byte arrays for the alias-based
 * decrypt.
 */
package com.zalritor.tak

data class EncryptionOutput(val iv: ByteArray?,
                             val aad: ByteArray?,
                             val tag: ByteArray?,
                            val ciphertext: ByteArray)
