package com.meltatec.client.android.sdk.collection.collectors.sensors.proximity

import com.meltatec.android.commonsdk.configuration.ConfigurationRepository
import com.meltatec.client.android.sdk.collection.collectors.sensors.SensorCollectorSettings

/**
 * Proximity collector settings.
 * Used to get settings from configuration.
 */
internal class ProximityCollectorSettings(
    private val configurationRepository: ConfigurationRepository
) : SensorCollectorSettings() {

    /**
     * Get the sample period of Proximity updates
     */
    override val samplePeriod: Long
        get() = configurationRepository.getLong("proximityEventsSamplePeriod")

    /**
     * Get the registration delay of the Proximity sensor
     */
    override val sensorRegistrationDelay: Int
        get() = configurationRepository.getInt("proximityEventsSensorRegistrationDelay")

}
