/*
 * Supplies the orientation collector's sensor settings from the configuration repository. Each
 * property reads its key on every access, so nothing is cached here and each read reflects
 * whatever the repository returns at that moment.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.orientation

import com.meltatec.android.commonsdk.configuration.ConfigurationRepository
import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings

class OrientationCollectorSettings(private val configurationRepository: ConfigurationRepository): InteractionSensorSettings() {


    override val samplePeriod: Long get() = configurationRepository.getLong("orientationEventsSamplePeriod")

    /**
     * Unlike the other keys, this one has no orientation prefix.
     */
    override val sensorPrecision: Int get() = configurationRepository.getInt("sensorsDecimalPrecisionPoints")

    override val sensorRegistrationDelay: Int get() = configurationRepository.getInt("orientationEventsSensorRegistrationDelay")

    override val isMotionAroundTouch: Boolean get() = configurationRepository.getBoolean("isMotionAroundTouch")
}
