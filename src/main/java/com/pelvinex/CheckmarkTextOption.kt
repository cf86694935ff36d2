/*
 * Maps each checkmark text choice to the property of the language data that holds its wording.
 */
package com.pelvinex

import app.core.LanguageRegistry
import kotlin.reflect.KProperty1

enum class CheckmarkTextOption(val mapValue: KProperty1<LanguageRegistry.TextOptionData, String>) {
    APPROVE(LanguageRegistry.TextOptionData::approve),
    SUCCESS(LanguageRegistry.TextOptionData::success),
    COMPLETE(LanguageRegistry.TextOptionData::complete),
}
