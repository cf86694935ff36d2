/*
 * Names the three key algorithms passed to NativeProxy.keyGenerator and reported in KeyInfo.
 */
package com.zalritor.tak

enum class KeyAlgorithm {
    AES_256,
    RSA_2048,
    EC_SECP256R1
}
