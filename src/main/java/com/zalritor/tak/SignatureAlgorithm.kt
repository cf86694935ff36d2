package com.zalritor.tak

/**
 * The order of constants defines their ordinals; reordering changes any code that relies on
 * ordinal values.
 */
enum class SignatureAlgorithm {
    /**
     * RSA PKCS1.5 signature.
     */
    RSAPKCS1V15,

    /**
     * ECDSA signature.
     */
    ECDSA,

    /**
     * RSA-2048 signature (keeping for backward compatibility).
     */
    RSA2048;
}
