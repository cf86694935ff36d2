package com.zalritor.tak

/**
 * Hash function used when signing.
 */
enum class HashType {
    SHA256
}
