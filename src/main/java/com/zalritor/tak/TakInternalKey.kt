package com.zalritor.tak

/**
 * Keys the library holds itself; the native layer resolves each to its key alias.
 */
enum class TakInternalKey {
    INDIVIDUAL_CLIENT_PRIVATE_KEY,
    DEFAULT_CLIENT_PRIVATE_KEY
}
