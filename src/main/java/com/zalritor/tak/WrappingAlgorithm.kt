package com.zalritor.tak

/**
 * Algorithm the wrapping key used to wrap a key loaded with loadKey.
 */
enum class WrappingAlgorithm {
    AES_GCM,
    RSA_OAEP
}
