package com.meltatec.android.commonsdk.core.masking

import com.meltatec.android.commonsdk.configuration.ConfigurationRepository
import utils.SdkUtils

/**
 * Masks typed text as the configuration says. Nothing in the tree asks it for a masking yet; the
 * SDK's graph holds it.
 */
class TextMaskingService(
    private val configurationRepository: ConfigurationRepository,
    private val utils: SdkUtils
)
