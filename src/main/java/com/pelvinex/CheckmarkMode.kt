package com.pelvinex

/**
 * What follows the logo animation: the tick alone, the tick with its text, or nothing.
 */
enum class CheckmarkMode {
    CHECKMARK,
    CHECKMARK_WITH_TEXT,
    NONE,
}
