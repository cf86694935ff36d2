/*
 * Supplies the gyroscope collector's settings from a ConfigurationRepository, with each getter
 * querying the repository on every read, so no value is cached here.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.gyroscope

import com.meltatec.android.commonsdk.configuration.ConfigurationRepository
import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings

class GyroscopeCollectorSettings(private val configurationRepository: ConfigurationRepository) : InteractionSensorSettings() {

    override val isMotionAroundTouch: Boolean
        get() = configurationRepository.getBoolean("isMotionAroundTouch")
    override val samplePeriod: Long
        get() = configurationRepository.getLong("gyroEventsSamplePeriod")
    /**
     * Unlike the sample-period and delay keys, this key and the touch key carry no gyro prefix.
     */
    override val sensorPrecision: Int
        get() = configurationRepository.getInt("sensorsDecimalPrecisionPoints")
    override val sensorRegistrationDelay: Int
        get() = configurationRepository.getInt("gyroEventsSensorRegistrationDelay")

    /**
     * Gyroscope-only value that is not part of the inherited settings.
     */
    val threshold: Double
        get() = configurationRepository.getDouble("gyroEventsThreshold")

}
