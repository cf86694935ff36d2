package com.zalritor.tak

/**
 * Where a key is kept.
 */
enum class KeyProtectionLevel {
    SOFTWARE
}
