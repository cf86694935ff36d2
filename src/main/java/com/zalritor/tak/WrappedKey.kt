package com.zalritor.tak

/**
 * Represent a wrapped key.
 */
data class WrappedKey(var wrappedKeyData: EncryptionOutput,
                      var keyAlgorithm: KeyAlgorithm,
                      var wrappingAlgorithm: WrappingAlgorithm,
                      var wrappingKeyAlias: String) {
}
