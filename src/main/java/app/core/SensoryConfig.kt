/*
 * Immutable bundle of colours, sound and haptic flags, checkmark options, the chosen language code
 * and the language registry.
 */
package app.core

import com.pelvinex.CheckmarkMode
import com.pelvinex.CheckmarkTextOption

data class SensoryConfig(
    val backdropColor: Int,
    val foregroundColor: Int,
    val soundEnabled: Boolean,
    val hapticEnabled: Boolean,
    val checkmarkMode: CheckmarkMode,
    val checkmarkText: CheckmarkTextOption,
    val languageCode: String,
    val languages: LanguageRegistry
)
