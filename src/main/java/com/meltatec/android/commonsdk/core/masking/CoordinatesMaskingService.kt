package com.meltatec.android.commonsdk.core.masking

import com.meltatec.android.commonsdk.configuration.ConfigurationRepository

/**
 * Masks touch coordinates as the configuration says. Nothing in the tree asks it for a masking
 * yet; the SDK's graph holds it.
 */
class CoordinatesMaskingService(private val configurationRepository: ConfigurationRepository)
