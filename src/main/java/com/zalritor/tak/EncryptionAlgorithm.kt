package com.zalritor.tak

/**
 * Algorithm specification for encrypt and decrypt.
 */
enum class EncryptionAlgorithm {
    AES_GCM,
    RSA_OAEP
}
